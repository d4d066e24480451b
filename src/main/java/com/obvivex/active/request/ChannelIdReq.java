/*
 * Sends ChannelId to the server in the query with type fixed at 1; the value is appended
 * unencoded.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class ChannelIdReq  extends AbsRequst{

	public String ChannelId;
	
	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Member/GetAddChannelId?ChannelId="+ChannelId+"&type=1";
	}
}
