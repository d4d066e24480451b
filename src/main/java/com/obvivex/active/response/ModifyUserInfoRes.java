/*
 * Keeps the response's Msg text in data once JsonUtil.parseBaseResponse has read the shared
 * fields.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyUserInfoRes extends AbsResponse {
    public String data;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jObject);
            // This reads Msg, not Data. optString gives an empty string when Msg is missing.
            data = object.optString("Msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
