/*
 * Builds one shaking list model from the envelope's Data object, which is read directly without
 * parsing text again.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ShakingListModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEveryGetDetailRes extends AbsResponse {

	public ShakingListModel model;
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JSONObject object =JsonUtil.parseBaseResponse(this, result);
			// A missing or non-object Data reaches the constructor as null.
			model = new ShakingListModel(object.optJSONObject("Data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
