/*
 * Builds a list of lottery models from the array at Data.Data of a response envelope. Both levels
 * are turned back into text and parsed again, and each array element maps to one model.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.LotteryList;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLotteryListRes extends AbsResponse{
	public List<LotteryList> lists;
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JSONObject object =JsonUtil.parseBaseResponse(this, result);
			// Created after the envelope parse but before the array parse. A failed array parse
			// leaves an empty list, while a failed envelope parse keeps the old one.
			lists = new ArrayList<LotteryList>();
			// Example: an inner Data holding three objects gives a length-3 array and three
			// entries.
			JSONArray array=JSONArrayInstrumentation.init(JSONObjectInstrumentation.init(object.optString("Data")).optString("Data"));
			if(array!=null){
				for (int i = 0; i < array.length(); i++) {
					// A non-object element is handed to the constructor as null.
					lists.add(new LotteryList(array.optJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
