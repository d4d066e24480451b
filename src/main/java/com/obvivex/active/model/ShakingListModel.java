/*
 * Welfare item parsed from a server JSON object, with counts, times, price, texts and a nested
 * list of businesses. The JSON constructor fills every field and builds BusinessLists from the
 * BusinessList array one element at a time. The no-arg constructor leaves every field unset,
 * including the list and the boxed numbers.
 */
package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShakingListModel {

    public int Id;
    public String Title;
    public String ImgUrl;
    public int MaxPeople;
    public int HasPeople;
    /**
     * Boxed Double; after parsing it holds optDouble's result, which is NaN, not null, when the
     * key is absent.
     */
    public Double Price;
    public int EWelfareActiveType;
    public Long HasTime;
    public Long SnappedTime;
    public String Mark;
    public boolean IsErnie;    //摇一摇中奖Bool
    public Long StartTime;
    public Long EndTime;
    public String Introduction;
    public String Rule;
    public String ReceiveType;
    public int CurrentCount;
    public String Logo;
    public List<BusinessList> BusinessLists;    // 代理列表


    public ShakingListModel(JSONObject jsonObject) {
        super();
        if (jsonObject != null) {

            Id = jsonObject.optInt("Id");
            Title = jsonObject.optString("Title");
            ImgUrl = jsonObject.optString("ImgUrl");
            MaxPeople = jsonObject.optInt("MaxPeople"); //总人数
            HasPeople = jsonObject.optInt("HasPeople"); //已得数量
            Price = jsonObject.optDouble("Price");
            EWelfareActiveType = jsonObject.optInt("EWelfareActiveType");
            HasTime = jsonObject.optLong("HasTime");
            SnappedTime = jsonObject.optLong("SnappedTime");
            Mark = jsonObject.optString("Mark");
            IsErnie = jsonObject.optBoolean("IsErnie");
            StartTime = jsonObject.optLong("StartTime");
            EndTime = jsonObject.optLong("EndTime");
            Introduction = jsonObject.optString("Introduction");
            Rule = jsonObject.optString("Rule");
            ReceiveType = jsonObject.optString("ReceiveType");
            CurrentCount = jsonObject.optInt("CurrentCount");
            Logo = jsonObject.optString("Logo");
            // The list is created before the array is read, so a missing BusinessList key still
            // yields an empty list rather than null.
            BusinessLists = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("BusinessList");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    BusinessLists.add(new BusinessList(jsonArray.optJSONObject(i)));
                }
            }
        }
    }

    /**
     * Leaves all fields at Java defaults; BusinessLists stays null until assigned.
     */
    public ShakingListModel() {
        super();

    }
}
