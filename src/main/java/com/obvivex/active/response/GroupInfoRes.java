/*
 * Parses the response's Data into a TeamInfoModel held in model, after JsonUtil.parseBaseResponse
 * reads the shared fields.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.TeamInfoModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoRes extends AbsResponse {

    public TeamInfoModel model;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            // Data's text is parsed again as an object, so it may arrive as a nested object or as
            // a JSON string. When Data is missing, the empty string throws and model stays
            // unassigned.
            JSONObject data = new JSONObject(object.optString("Data"));
            model = new TeamInfoModel(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
