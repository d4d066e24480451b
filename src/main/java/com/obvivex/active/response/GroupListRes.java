/*
 * Collects the entries of an inner Data array, nested inside the response's Data object, as
 * ActiveList items in modlels. The method returns true even after a caught JSONException.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ActiveList;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListRes extends AbsResponse {

    public List<ActiveList> modlels;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            // The list is set before the nested parse, so a failure there still leaves an empty
            // list. This line is skipped only when parseBaseResponse throws.
            modlels = new ArrayList<ActiveList>();
            JSONObject data = new JSONObject(object.optString("Data"));
            JSONArray array = new JSONArray(data.optString("Data"));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // For {"Data":{"Data":[a,b]}}, two items are added, in array order.
                    modlels.add(new ActiveList(array.optJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
