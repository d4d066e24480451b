/*
 * Builds a login body by putting mAccount under Account and mPassWord under PassWord in the
 * inherited mRequestJson. StringUtil.parseStr then turns that object into the text sent to the
 * fixed endpoint.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.util.StringUtil;

import org.json.JSONException;

/**
 * 登录
 */
public class LoginReq extends AbsRequst{

	public String mAccount;
	public String mPassWord;

	@Override
	protected String packetMsgBody() throws JSONException {
		
		this.mRequestJson.put("Account", mAccount);
		this.mRequestJson.put("PassWord", mPassWord);
		return StringUtil.parseStr(this.mRequestJson);
	}

	@Override
	public String getUri() { 
		return "api/Member/PostLoginMember";
	}

}
