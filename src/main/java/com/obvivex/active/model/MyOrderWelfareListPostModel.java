package com.obvivex.active.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for a paged welfare list of one order: callers set the three ints, then toJson
 * writes them as PageId, OrderId and Row, with unset values sent as 0.
 */
public class MyOrderWelfareListPostModel {
    public int pageId;
    public int row;
    public int orderId;

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PageId",pageId);
        jsonObject.put("OrderId",orderId);
        jsonObject.put("Row",row);
        return  jsonObject;
    }

    @Override
    public String toString() {
        return "MyOrderWelfareListPostModel{" +
                "pageId=" + pageId +
                ", row=" + row +
                ", orderId=" + orderId +
                '}';
    }
}
