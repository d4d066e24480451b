package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects MyOrderWelfareModel entries from the "Data" array; the list starts empty, so it is
 * never null even with no object or no array.
 */
public class MyOrderWelfareListModel {
    public List<MyOrderWelfareModel> myOrderWelfareModelList = new ArrayList<MyOrderWelfareModel>();
    public MyOrderWelfareListModel(JSONObject jsonObject){
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("Data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject gives null for a non-object element, which the entry
                    // constructor turns into an all-default entry.
                    myOrderWelfareModelList.add(new MyOrderWelfareModel(jsonArray.optJSONObject(i)));
                }
            }
        }
    }
}
