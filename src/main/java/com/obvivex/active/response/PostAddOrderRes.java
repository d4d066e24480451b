/*
 * Takes the response's Data value as text and stores it in indentId, after the shared base fields
 * are parsed.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAddOrderRes extends AbsResponse {
    public String indentId;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            // A numeric Data becomes its text form, and a missing Data gives an empty string.
            indentId = object.optString("Data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
