package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * Requests a page of the vote list for one special by SpecialId, along with row, pageId and a
 * school name.
 */
public class ArrangeMapleListReq  extends AbsRequst{
	public int SpecialId;
	public int pageId;
	public int row;
	/**
	 * Starts empty so an unset name gives schoolName= rather than schoolName=null; the name is
	 * appended without URL encoding.
	 */
	public String SchoolName = "";

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/SpecialUser/GetSpecialVoteList?id="+SpecialId+"&row="+row+"&pageId="+pageId+"&schoolName="+SchoolName;
	}
}
