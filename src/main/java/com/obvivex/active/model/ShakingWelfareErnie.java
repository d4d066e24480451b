/*
 * Shake-to-win welfare item parsed from a server JSON object, like ShakingListModel but with a
 * primitive price and times, a HasCount field and a list of UserBusiness entries.
 */
package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShakingWelfareErnie {


    public int Id;
    public String Title;
    public String Logo;
    public int MaxPeople;
    public int HasPeople;
    public int CurrentCount;
    public double Price;
    public long StartTime;
    public long EndTime;
    public String Introduction;
    public String Rule;
    public String ReceiveType;
    public int EWelfareActiveType;
    public boolean IsErnie;
    public List<UserBusiness> BusinessList;
    public int HasCount;
    public Long HasTime;

    /**
     * The argument must not be null: the first optInt call dereferences it directly, with no
     * check.
     */
    public ShakingWelfareErnie(JSONObject jsonObject) {
        Id = jsonObject.optInt("Id");
        Title = jsonObject.optString("Title");
        Logo = jsonObject.optString("Logo");
        MaxPeople = jsonObject.optInt("MaxPeople");
        HasPeople = jsonObject.optInt("HasPeople");
        CurrentCount = jsonObject.optInt("CurrentCount");
        // The 0 fallback keeps Price at 0 rather than NaN when the key is missing or not numeric.
        Price = jsonObject.optDouble("Price", 0);
        StartTime = jsonObject.optLong("StartTime");
        EndTime = jsonObject.optLong("EndTime");
        Introduction = jsonObject.optString("Introduction");
        Rule = jsonObject.optString("Rule");
        ReceiveType = jsonObject.optString("ReceiveType");
        EWelfareActiveType = jsonObject.optInt("EWelfareActiveType");
        IsErnie = jsonObject.optBoolean("IsErnie");
        JSONArray jsonArray = jsonObject.optJSONArray("BusinessList");
        // BusinessList is always a new list, empty when the JSON has no array under that key.
        BusinessList = new ArrayList<UserBusiness>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                BusinessList.add(new UserBusiness(jsonArray.optJSONObject(i)));
            }
        }
        HasCount = jsonObject.optInt("HasCount");
        HasTime = jsonObject.optLong("HasTime");
    }
}
