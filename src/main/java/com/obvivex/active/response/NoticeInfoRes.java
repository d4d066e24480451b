/*
 * Wraps the response's Data object in a NoticeInfoModel held in model, after
 * JsonUtil.parseBaseResponse reads the shared fields.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.NoticeInfoModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeInfoRes extends AbsResponse {

    public NoticeInfoModel model;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            // optJSONObject yields null when Data is missing or not an object, and that null goes
            // to the NoticeInfoModel constructor.
            model = new NoticeInfoModel(object.optJSONObject("Data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
