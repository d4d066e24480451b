/*
 * Parses a response whose Data object holds an inner Data array, turning each element, in order,
 * into a MyWelareList added to mLists. JsonUtil.parseBaseResponse reads the shared fields first,
 * and the method returns true on every path, even after a caught JSONException.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MyWelareList;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的福利单列表
 * 
 */
public class GetMyWelareListRes extends AbsResponse {

    public List<MyWelareList> mLists;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jObject);
            // This list is created before the payload is parsed, so a missing or malformed Data
            // leaves an empty list rather than null.
            mLists = new ArrayList<MyWelareList>();
            JSONObject data = new JSONObject(object.optString("Data"));
            JSONArray array = new JSONArray(data.optString("Data"));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    mLists.add(new MyWelareList(array.optJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
