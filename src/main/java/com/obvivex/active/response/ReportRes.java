/*
 * Parses a response whose Data object holds an inner Data array, turning each element, in order,
 * into a ReportModel added to models. The method returns true on every path, even when parsing
 * fails.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ReportModel;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportRes extends AbsResponse {

    public List<ReportModel> models;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            // The list is created before the payload parse, so a missing or malformed Data leaves
            // an empty list rather than null.
            models = new ArrayList<ReportModel>();
            JSONObject data = new JSONObject(object.optString("Data"));
            JSONArray array = new JSONArray(data.optString("Data"));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    models.add(new ReportModel(array.optJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
