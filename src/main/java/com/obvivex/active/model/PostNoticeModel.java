/*
 * Filter for a paged notice list whose toJson adds two of its fields only in certain cases.
 */
package com.obvivex.active.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PostNoticeModel {

    public int NoticeType; // 公告类型
    public int TipOrderBy;
    public int SearchType;
    public String SearchStr;
    public int Day;
    public int PageId;
    public int Row;
    public String SchoolName;

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("NoticeType", NoticeType);
        jsonObject.put("TipOrderBy", TipOrderBy);
        jsonObject.put("SearchType", SearchType);
        jsonObject.put("SearchStr", SearchStr);

        // Day is sent only for notice type 1; with any other type the key is absent.
        if (NoticeType == 1) {
            jsonObject.put("Day", Day);
        }
        jsonObject.put("PageId", PageId);
        jsonObject.put("Row", Row);
        // When SchoolName is the literal 全部 (all), no school key is sent; a null SchoolName is
        // also dropped, by put.
        if (!"全部".equals(SchoolName)) {
            jsonObject.put("SchoolName", SchoolName);
        }
        return jsonObject;
    }
}
