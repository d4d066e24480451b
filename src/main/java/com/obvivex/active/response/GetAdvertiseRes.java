/*
 * Builds a list of advertisement models from the array at Data.Data of a response envelope. It is
 * the only parser here whose result on a JSONException is not fixed: it then returns the negation
 * of the inherited mIsSuccess flag, and returns true otherwise.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.Advertise;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAdvertiseRes extends AbsResponse {

	public List<Advertise> mAdvertises;
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JSONObject json = JsonUtil.parseBaseResponse(this, result);
			// Both levels are text that is parsed again. Example: an inner Data with two objects
			// gives two advertisements.
			JSONArray jsonArray = JSONArrayInstrumentation.init(JSONObjectInstrumentation.init(json.optString("Data")).optString("Data"));
			// Assigned only after the array parses, so on a JSONException mAdvertises keeps its
			// previous value, which is null on a new instance.
			mAdvertises = new ArrayList<Advertise>();
			if(jsonArray != null){
				for (int i = 0; i < jsonArray.length(); i++) {
					// A non-object element is passed to the constructor as null.
					mAdvertises.add(new Advertise(jsonArray.optJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A failure envelope carries Data "", so its Msg still reaches the caller.
			return !mIsSuccess;
		}
		return true;
	}

}
