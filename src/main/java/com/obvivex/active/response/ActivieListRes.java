/*
 * Turns a response whose list sits two levels down, under Data and then Data again, into a list of
 * activity list models. Each level is read back as text and parsed again, and each array element
 * becomes one model.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivieListRes extends AbsResponse{
	public List<ActivieListModel> models;
	@Override
	public boolean parseCorrectMsg(String result) {
		// Created before the try, so any JSONException leaves an empty list instead of null or the
		// previous result.
		models = new ArrayList<ActivieListModel>();
		try {
			
			 JSONObject data =	JsonUtil.parseBaseResponse(this, result);
			 // Example: an outer Data whose own Data holds two objects gives an array of length 2,
			 // and so two models.
			 JSONArray array = JSONArrayInstrumentation.init(JSONObjectInstrumentation.init(data.optString("Data")).optString("Data"));
			 if(array !=null){
				 for(int i=0;i<array.length();i++){
					 // optJSONObject returns null for a non-object element, and that null goes
					 // straight to the model constructor.
					 models.add(new ActivieListModel(array.optJSONObject(i)));
				 }
			 }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
		
	}

}
