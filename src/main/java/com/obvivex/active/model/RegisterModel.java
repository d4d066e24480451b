/*
 * Registration form whose toJson maps its fields to the server's key names: mAcount becomes
 * Account and mVerifyCode becomes Code.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterModel implements Serializable {

	private static final long serialVersionUID = 134455L;

	public String mAcount;
	public String mPassWord;
	public String mVerifyCode;
	public String mInviteCode;

	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Account", mAcount);
			jsonObject.put("PassWord", mPassWord);
			jsonObject.put("Code", mVerifyCode);
			jsonObject.put("InviteCode", mInviteCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;

	}

}
