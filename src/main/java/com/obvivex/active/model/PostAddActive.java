/*
 * Form data for creating an activity, held entirely as strings, including the times, the fee and
 * the people limit, so toJson passes them through with no parsing or formatting.
 */
package com.obvivex.active.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAddActive {
    public String ImgKey ; // 图片key
    public String ActiveMark; // 活动标签
    public String Title; // 活动标题
    public String StartTime; // 活动开始时间
    public String EndTime; // 活动结束时间
    public String AddressStr; // 活动地址
    public String AddressDetail; // 活动详细地址
    /**
     * Sign-up deadline; like the other times it is sent verbatim as text.
     */
    public String JoinEndTime ;
    public String Monery; // 费用
    public String MaxPeople;// 报名人数
    public String ActiveDetailHtml;// 活动详情

    public PostAddActive() {
        super();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ImgKey", ImgKey);
        jsonObject.put("ActiveMark", ActiveMark);
        jsonObject.put("Title", Title);
        jsonObject.put("StartTime", StartTime);
        jsonObject.put("EndTime", EndTime);
        jsonObject.put("AddressStr", AddressStr);
        jsonObject.put("AddressDetail", AddressDetail);
        jsonObject.put("JoinEndTime", JoinEndTime);
        jsonObject.put("Monery", Monery);
        jsonObject.put("MaxPeople", MaxPeople);
        // Any field still null is dropped from the JSON by put, so the server sees the key missing
        // rather than an explicit null.
        jsonObject.put("ActiveDetailHtml", ActiveDetailHtml);

        return jsonObject;
    }
}
