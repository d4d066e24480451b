/*
 * Builds a MyOrderWelfareModel from the response's Data object and stores it in model, after
 * JsonUtil.parseBaseResponse reads the shared fields.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MyOrderWelfareModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PostMyOrderWelfareRes extends AbsResponse {

    public MyOrderWelfareModel model;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            // Data may be null.
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            JSONObject data = object.optJSONObject("Data");
            // The model is built whenever the base parse succeeds, so the constructor receives
            // null when Data is missing or not an object.
            model = new MyOrderWelfareModel(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
