/*
 * Parses the WelfareModel items from an inner Data array, nested inside the response's Data
 * object, into models. The method returns true on every path.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.WelfareModel;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolWelareRes extends AbsResponse {

    public List<WelfareModel> models;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        // The list is created outside the try, so models is non-null after every call, even when
        // parseBaseResponse itself throws.
        models = new ArrayList<WelfareModel>();
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            JSONObject data = new JSONObject(object.optString("Data"));
            JSONArray array = new JSONArray(data.optString("Data"));
            // An empty array adds nothing and leaves models empty. For {"Data":{"Data":[a,b]}},
            // two items are added in order.
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    models.add(new WelfareModel(array.optJSONObject(i)));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
