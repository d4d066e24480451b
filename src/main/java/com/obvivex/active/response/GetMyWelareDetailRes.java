/*
 * Builds one welfare detail model from the envelope's Data object, which is read directly without
 * parsing text again.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MyWelareDetail;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyWelareDetailRes extends AbsResponse{
	public MyWelareDetail model;
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JSONObject object = JsonUtil.parseBaseResponse(this, result);
			// A missing or non-object Data gives null, and the model constructor receives that
			// null.
			model = new MyWelareDetail(object.optJSONObject("Data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
