/*
 * Builds a list of invited-shop models from the array at Data.Data of a response envelope. Each
 * level is read directly with the opt methods instead of being parsed again from text.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MyInviteShop;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMyInviteShopListRes extends AbsResponse {

    public List<MyInviteShop> list;

    @Override
    public boolean parseCorrectMsg(String result) {
        try {
            JSONObject obj = JsonUtil.parseBaseResponse(this, result);
            // null when Data is missing or not an object. Nothing is thrown, and the list simply
            // stays empty.
            JSONObject objData = obj.optJSONObject("Data");
            // Created after the envelope parse, so only an envelope failure keeps the previous
            // list; every other outcome yields a list.
            list = new ArrayList<MyInviteShop>();
            if (objData != null) {
                // optJSONArray returns null when the inner Data is absent or not an array, which
                // skips the loop.
                JSONArray ary = objData.optJSONArray("Data");
                if (ary != null) {
                    for (int i = 0; i < ary.length(); i++) {
                        // Example: an inner array of two objects gives two entries. A non-object
                        // element goes in as null.
                        list.add(new MyInviteShop(ary.optJSONObject(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
