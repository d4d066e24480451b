package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MyOrderWelfareModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PostMyOrderWelfareRes extends AbsResponse {

    public MyOrderWelfareModel model;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            // Parses the raw text itself and never calls JsonUtil.parseBaseResponse with this
            // response. Data may be null.
            JSONObject object = new JSONObject(jsonObject);
            JSONObject data = object.optJSONObject("Data");
            model = new MyOrderWelfareModel(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
