/*
 * Reads the response's Data as a flat JSON array and copies each element, as a string, into
 * schoolList. The method returns true even after a caught JSONException.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大学列表
 * 
 */
public class SchoolListRes extends AbsResponse {

    public List<String> schoolList;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {

            JSONObject jsonObject = JsonUtil.parseBaseResponse(this, jObject);
            schoolList = new ArrayList<String>();
            // Here Data is the array itself, with no inner Data level. A missing Data throws and
            // leaves schoolList empty.
            JSONArray arr = new JSONArray(jsonObject.optString("Data"));
            for (int k = 0; k < arr.length(); k++) {
                // optString turns a non-string element into its text, so the number 3 becomes "3".
                schoolList.add(arr.optString(k));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
