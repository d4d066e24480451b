/*
 * Wraps the response's Data object in a single MyOrderWelfareListModel held in model, after
 * JsonUtil.parseBaseResponse reads the shared fields.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MyOrderWelfareListModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderWelfareListRes extends AbsResponse {

    public MyOrderWelfareListModel model;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            // optJSONObject yields null when Data is missing or not an object, and that null is
            // passed to the constructor unchanged.
            model = new MyOrderWelfareListModel(object.optJSONObject("Data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
