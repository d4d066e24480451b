/*
 * Posts a new personal activity, with the request body taken from the PostAddActive model's JSON.
 */
package com.obvivex.active.request;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.PostAddActive;

import org.json.JSONException;
import org.json.JSONObject;

public class AddActiveReq extends AbsRequst{
	
	public PostAddActive model;

	@Override
	protected String packetMsgBody() throws JSONException {
		JSONObject obj = model.toJson();
		// Any non-null obj passes the instanceof test, so the body is produced by
		// JSONObjectInstrumentation.toString.
		return !(obj instanceof JSONObject) ? obj.toString() : JSONObjectInstrumentation.toString((JSONObject) obj);
	}

	@Override
	public String getUri() {
		return "api/PersonalActive/PostAddPersonalActive";
	}

}
