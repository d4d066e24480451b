/*
 * Wraps the response's Data object in a ShakingWelfareErnie, after JsonUtil.parseBaseResponse
 * reads the shared fields.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ShakingWelfareErnie;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWelfareErnieDetailRes extends AbsResponse {

    public ShakingWelfareErnie model;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jObject);
            // When Data is missing or not an object, optJSONObject returns null, and that null is
            // passed to the constructor as it is.
            model = new ShakingWelfareErnie(object.optJSONObject("Data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
