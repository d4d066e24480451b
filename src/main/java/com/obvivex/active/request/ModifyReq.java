/*
 * Builds a password-change body with mOldPwd under OldPwd and mModifyStr under NewPwd in the
 * inherited mRequestJson. StringUtil.parseStr turns that object into the text that is sent.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.util.StringUtil;

import org.json.JSONException;

/**
 * 修改密码
 */
public class ModifyReq extends AbsRequst {

	public String mOldPwd;
	public String mModifyStr;

	@Override
	protected String packetMsgBody() throws JSONException {
		this.mRequestJson.put("OldPwd", mOldPwd);
		this.mRequestJson.put("NewPwd", mModifyStr);
		return StringUtil.parseStr(this.mRequestJson);
	}

	@Override
	public String getUri() {
		return "api/Member/PostUpdatePwd";
	}

}
