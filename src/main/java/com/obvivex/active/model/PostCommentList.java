/*
 * Request for one page of comments on item ToId filtered by Type; toJson always sends all four
 * ints, zeros included.
 */
package com.obvivex.active.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PostCommentList {

    public int ToId ; // 帖子id
    public int Type; // 评论类型
    public int PageId ;
    public int Row ;


    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ToId", ToId);
        jsonObject.put("Type", Type);
        jsonObject.put("PageId", PageId);
        jsonObject.put("Row", Row);
        return jsonObject;
    }
}
