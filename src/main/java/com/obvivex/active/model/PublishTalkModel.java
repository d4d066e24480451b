/*
 * Body for publishing a talk post with text, image keys, a fixed-time flag and a release time.
 * toJson sends ImgList as an array and drops Content or ReleaseTime when null.
 */
package com.obvivex.active.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishTalkModel {

    public int UserId;
    public String Content;//内容
    public List<String> ImgList;//图片列表
    public boolean IsFixedTime;//是否固定时间
    public String ReleaseTime;//发布时间

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId", UserId);
        jsonObject.put("Content", Content);
        jsonObject.put("ImgList", new JSONArray(ImgList));
        jsonObject.put("IsFixedTime", IsFixedTime);
        jsonObject.put("ReleaseTime", ReleaseTime);
        return jsonObject;
    }
}
