/*
 * Builds mList from the MapleWord items in an inner Data array, nested within the response's Data
 * object. The method returns true even when parsing fails.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MapleWord;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapleWordListRes extends AbsResponse {

    public List<MapleWord> mList;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            JSONObject data = new JSONObject(object.optString("Data"));
            JSONArray array = new JSONArray(data.optString("Data"));
            // The list is created only after both Data levels parse. If either is missing or
            // malformed, mList is never assigned and may stay null.
            mList = new ArrayList<MapleWord>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // For {"Data":{"Data":[a,b]}}, the loop adds two items in array order.
                    mList.add(new MapleWord(array.optJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
