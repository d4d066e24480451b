/*
 * Builds one business detail model from the envelope's Data field. That field is parsed from its
 * text form into an object.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.BusinessDetailModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDetailRes extends AbsResponse{
	public BusinessDetailModel model;
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JSONObject jsonObject = JsonUtil.parseBaseResponse(this, result);
			
			// Going through text also accepts a Data value sent as a string that holds JSON. A
			// missing Data gives empty text, which throws and leaves model unset.
			JSONObject object = JSONObjectInstrumentation.init(jsonObject.optString("Data"));
			model = new BusinessDetailModel(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}

}
