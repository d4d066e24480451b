/*
 * Posts the member's basic info. The body is StringUtil.parseStr applied to BaseMember.toJosn, so
 * mBaseMember must be set before the body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.BaseMember;
import com.obvivex.active.util.StringUtil;

import org.json.JSONException;

public class CompleteInfoReq extends AbsRequst {
	public BaseMember mBaseMember;

	@Override
	protected String packetMsgBody() throws JSONException {
		return StringUtil.parseStr(mBaseMember.toJosn());
	}

	@Override
	public String getUri() {
		return "api/Member/PostAddBasicInfo";
	}
}
