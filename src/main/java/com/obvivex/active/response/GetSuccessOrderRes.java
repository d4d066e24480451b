/*
 * Reads the boolean Data field of a response after JsonUtil.parseBaseResponse handles the shared
 * fields.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSuccessOrderRes extends AbsResponse {

    public boolean Data;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {
            JSONObject jsonObject = JsonUtil.parseBaseResponse(this, jObject);
            // optBoolean yields false when Data is missing or can't be read as a boolean.
            Data = jsonObject.optBoolean("Data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
