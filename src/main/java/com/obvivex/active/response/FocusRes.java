/*
 * Reads a single integer from the envelope's Data field into data.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusRes extends AbsResponse{

	public int data;
	@Override
	public boolean parseCorrectMsg(String result) {
		// Starts as null so that a failed envelope parse skips the read below and keeps data
		// unchanged.
		JSONObject jsonObject=null;
		try {
			jsonObject =	JsonUtil.parseBaseResponse(this, result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject != null) {
			// optInt returns 0 when Data is missing or not numeric. Numeric text such as "3" is
			// converted to 3.
			data = jsonObject.optInt("Data");
		}
		return true;
	}

}
