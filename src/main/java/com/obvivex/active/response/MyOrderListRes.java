/*
 * Wraps the response's Data object in a single MyOrderModel held in model, after the shared base
 * fields are read.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MyOrderModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单列表
 * 
 */
public class MyOrderListRes extends AbsResponse {

    public MyOrderModel model;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jObject);
            // optJSONObject yields null when Data is missing or not an object, and that null is
            // handed to the MyOrderModel constructor.
            model = new MyOrderModel(object.optJSONObject("Data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
