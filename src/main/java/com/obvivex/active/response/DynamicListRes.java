/*
 * Builds a list of dynamic models from the array at Data.Data of a response envelope. Each level
 * is turned back into text and parsed again, and each array element maps to one model.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.WelareDynamicModel;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicListRes  extends AbsResponse{
	
	public List<WelareDynamicModel> models;
	@Override
	public boolean parseCorrectMsg(String result) {
		// Created before the try, so any JSONException still leaves an empty list and not null.
		models = new ArrayList<WelareDynamicModel>();
		try {
			
			JSONObject json =JsonUtil.parseBaseResponse(this, result);
			// Example: an inner Data with four objects gives a length-4 array and four models.
			// Missing inner Data gives empty text, which throws.
			JSONArray array = JSONArrayInstrumentation.init(JSONObjectInstrumentation.init(json.optString("Data")).optString("Data"));
			if(array !=null){
				for(int i=0;i<array.length();i++){
					// optJSONObject returns null for non-object elements, and that null is handed
					// to the constructor.
					models.add(new WelareDynamicModel(array.optJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
