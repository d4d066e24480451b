/*
 * Extracts the Token string from the Data object of a server reply after the base response fields
 * are parsed.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileRes extends AbsResponse {

	public String mToken;

	@Override
	public boolean parseCorrectMsg(String jObject) {
		JSONObject json;
		try {
			json = JsonUtil.parseBaseResponse(this, jObject);
			JSONObject obj = JSONObjectInstrumentation.init(json.optString("Data"));
			// optString never yields null, so a missing Token still leaves a non-null value in
			// mToken.
			mToken = obj.optString("Token");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
