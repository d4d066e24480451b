/*
 * Parses a response whose Data object holds an inner Data array, turning each element, in order,
 * into a NoticeList added to models. The method returns true on every path, even after a caught
 * JSONException.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.NoticeList;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询头条列表
 * 
 */
public class SearchHeadLineListRes extends AbsResponse {

    public List<NoticeList> models;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            // The list is created before the payload parse, so a missing or malformed Data leaves
            // an empty list rather than null.
            models = new ArrayList<NoticeList>();
            JSONObject data = new JSONObject(object.optString("Data"));
            JSONArray array = new JSONArray(data.optString("Data"));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // For {"Data":{"Data":[a,b,c]}}, three items are added in array order.
                    models.add(new NoticeList(array.optJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
