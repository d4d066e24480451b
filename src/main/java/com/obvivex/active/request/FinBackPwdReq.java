/*
 * Posts a password reset carrying the phone number, the new password and a verification code.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.util.StringUtil;

import org.json.JSONException;

public class FinBackPwdReq extends AbsRequst {

	public String mPhone;
	public String mNewPwd, mCode;

	@Override
	protected String packetMsgBody() throws JSONException {
		// The three keys go into the shared mRequestJson; repeated calls overwrite them rather
		// than adding new ones.
		mRequestJson.put("Phone", mPhone);
		mRequestJson.put("NewPwd", mNewPwd);
		mRequestJson.put("Code", mCode);
		return StringUtil.parseStr(mRequestJson);
	}

	@Override
	public String getUri() {
		return "api/Member/PostRetrievePwd";
	}
}
