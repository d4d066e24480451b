/*
 * Body for posting a comment, with optional attached image keys.
 */
package com.obvivex.active.model;

import com.obvivex.active.util.ContextUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostCommentModel {

    public int ToId; // 帖子id
    public int Type; // 评论类型
    public String Content;//评论内容
    public List<String> ImgList;

    /**
     * putOpt skips null values, so a null Content is left out. ImgKey is added only when
     * ContextUtil.hasItems accepts the list, so a request without images has no ImgKey entry.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putOpt("ToId", ToId);
        jsonObject.putOpt("Type", Type);
        jsonObject.putOpt("Content", Content);
        if (ContextUtil.hasItems(ImgList)) {
            JSONArray jsonArray = new JSONArray(ImgList);
            jsonObject.put("ImgKey", jsonArray);
        }
        return jsonObject;
    }
}
