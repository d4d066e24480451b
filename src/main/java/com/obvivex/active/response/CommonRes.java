/*
 * Runs only the shared envelope parsing. It logs any JSONException as a warning through Logger,
 * tagged with this class, and always returns true.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.util.JsonUtil;
import com.obvivex.log.Logger;

import org.json.JSONException;

public class CommonRes extends AbsResponse{

	@Override
	public boolean parseCorrectMsg(String jObject) {
		try {
			JsonUtil.parseBaseResponse(this, jObject);
		} catch (JSONException e) {
			Logger.w(this.getClass(), e);
		}
		return true;
	}

}
