/*
 * Turns the response's Data object into a WelfareErnie stored in model, after the shared base
 * fields are parsed.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.WelfareErnie;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摇一摇
 * 
 */
public class GetWelfareErnieRes extends AbsResponse {

    public WelfareErnie model;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jObject);
            // Data is read with optJSONObject, so a missing or non-object value reaches the
            // WelfareErnie constructor as null instead of throwing here.
            model = new WelfareErnie(object.optJSONObject("Data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
