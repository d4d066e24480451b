/*
 * Parses a response whose Data object holds an inner Data array, converting each element, in array
 * order, into a UserMsgModel added to mList. The method returns true on every path, even when
 * parsing fails.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.UserMsgModel;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户消息
 * 
 */
public class GetUserMsgRes extends AbsResponse {

    public List<UserMsgModel> mList;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jObject);
            // The list is assigned before the payload parse, so if either Data level is missing or
            // malformed, mList is empty rather than null.
            mList = new ArrayList<UserMsgModel>();
            JSONObject data = new JSONObject(object.optString("Data"));
            JSONArray array = new JSONArray(data.optString("Data"));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    mList.add(new UserMsgModel(array.optJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
