/*
 * Builds mList from the TalkAbout items in an inner Data array, nested within the response's Data
 * object. The method returns true even when parsing fails.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.TalkAbout;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 杂谈列表
 * 
 */
public class MapleRoadingListRes extends AbsResponse {

    public List<TalkAbout> mList;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            JSONObject data = new JSONObject(object.optString("Data"));
            JSONArray array = new JSONArray(data.optString("Data"));
            // The list is created only after both Data levels parse. If either is missing or
            // malformed, mList is never assigned and may stay null.
            mList = new ArrayList<TalkAbout>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // For {"Data":{"Data":[a,b,c]}}, the loop adds three items in array order.
                    mList.add(new TalkAbout(array.optJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
