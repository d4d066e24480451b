/*
 * Builds a list of business list models from the array nested at Data.Data of a response envelope.
 * The outer and inner levels are each turned back into text and parsed again before the loop maps
 * each element to one model.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.BusinessListModel;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessListRes extends AbsResponse{
	
	public List<BusinessListModel> mList;

	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JSONObject jsonObject  = JsonUtil.parseBaseResponse(this, result);
			// Example: an outer Data whose Data holds three objects gives a length-3 array and
			// three models. Empty inner text throws instead.
			JSONArray array=JSONArrayInstrumentation.init(JSONObjectInstrumentation.init(jsonObject.optString("Data")).optString("Data"));
			// Assigned only after the array parses, so a JSONException leaves mList as it was
			// before, which is null on a new instance.
			mList = new ArrayList<BusinessListModel>();
			if(array != null){
				for (int i = 0; i < array.length(); i++) {
					// A non-object element reaches the model constructor as null.
					mList.add(new BusinessListModel(array.optJSONObject(i)));
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	
	

}
