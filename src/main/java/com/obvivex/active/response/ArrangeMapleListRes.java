/*
 * Builds a list of arrange models from the array nested at Data.Data of a response envelope. Each
 * level is parsed again from its text form, and each array element becomes one model.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ArrangeMapleModel;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrangeMapleListRes extends AbsResponse{

	
	public List<ArrangeMapleModel> mList;
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JSONObject object =JsonUtil.parseBaseResponse(this, result);
			JSONArray array = JSONArrayInstrumentation.init(JSONObjectInstrumentation.init(object.optString("Data")).optString("Data"));
			// Assigned only after both levels parse. A JSONException from either level leaves
			// mList as it was before the call, which is null on a fresh instance.
			mList= new ArrayList<ArrangeMapleModel>();
			if(array!=null){
			for (int i = 0; i < array.length(); i++) {
					// One model per element. An element that is not an object reaches the
					// constructor as null.
					mList.add(new ArrangeMapleModel(array.optJSONObject(i)));
			}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
