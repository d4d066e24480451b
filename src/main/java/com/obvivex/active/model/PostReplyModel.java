/*
 * Reply body naming the target item and the user being answered; toJson sends all three fields and
 * drops Content when it is null.
 */
package com.obvivex.active.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PostReplyModel {

    public String Content;//回复内容
    public int ToId; // 帖子id
    public int ReplyUserId;// 回复哪个人的id


    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Content", Content);
        jsonObject.put("ToId", ToId);
        jsonObject.put("ReplyUserId", ReplyUserId);
        return jsonObject;
    }
}
