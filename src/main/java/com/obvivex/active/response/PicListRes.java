/*
 * Parses a response whose Data object holds an inner Data array, turning each element, in order,
 * into a PicWall added to mList. The method returns true on every path, even after a caught
 * JSONException.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.PicWall;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片墙列表
 * 
 */
public class PicListRes extends AbsResponse {

    public List<PicWall> mList;

    @Override
	public boolean parseCorrectMsg(String jsonObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
            // The list is created before the payload parse, so a missing or malformed Data leaves
            // an empty list rather than null.
            mList = new ArrayList<PicWall>();
            JSONObject data = new JSONObject(object.optString("Data"));
            JSONArray array = new JSONArray(data.optString("Data"));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    mList.add(new PicWall(array.optJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
