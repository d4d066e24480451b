/*
 * Builds a list of activity list models from the array at Data.Data of a response envelope. Both
 * levels are turned back into text and parsed again, and each array element becomes one model.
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

public class GetActivesMsgRes extends AbsResponse {

	public List<ActivieListModel> mModel;
	
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JSONObject json =JsonUtil.parseBaseResponse(this, result);
			// Set after the envelope parse but before the array parse. An array failure leaves it
			// empty; an envelope failure keeps the earlier list.
			mModel = new ArrayList<ActivieListModel>();
			
			// Example: an inner Data holding two objects gives two models.
			JSONArray array =JSONArrayInstrumentation.init(JSONObjectInstrumentation.init(json.optString("Data")).optString("Data"));
			if (array!=null) {
				for (int i = 0; i < array.length(); i++) {
					// A non-object element reaches the model constructor as null.
					mModel.add(new ActivieListModel(array.optJSONObject(i)));
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
