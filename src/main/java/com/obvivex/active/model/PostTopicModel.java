/*
 * Body for publishing a dynamic post of a given type with text and image keys.
 */
package com.obvivex.active.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostTopicModel {
    public int DynamicType;  //动态类型
    public String Content;//动态内容
    public List<String> ImgList;

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("Content", Content);
        jsonObject.put("DynamicType", DynamicType);
        // ImgList is wrapped and sent on every call, so an empty list yields an empty ImgList
        // array rather than a missing key.
        JSONArray jsonArray = new JSONArray(ImgList);
        jsonObject.put("ImgList", jsonArray);
        return jsonObject;
    }
}
