/*
 * Posts member details as the body: StringUtil.parseStr converts mMyUserInfo.toJson() to text, so
 * mMyUserInfo must be assigned before the body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.MemberDetailInfo;
import com.obvivex.active.util.StringUtil;

import org.json.JSONException;

public class ModifyMyInfofoReq extends AbsRequst {

	public MemberDetailInfo mMyUserInfo;

	@Override
	protected String packetMsgBody() throws JSONException {
		return StringUtil.parseStr(mMyUserInfo.toJson());
	}

	@Override
	public String getUri() {
		return "api/Member/PostAddBasicInfo";
	}

}
