package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a list of MyOrder from the "Data" array; myOrderList stays null unless that array is
 * present, and is empty for an empty array.
 */
public class MyOrderModel {
	public List<MyOrder> myOrderList;
	public MyOrderModel(JSONObject jsonObject){
		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.optJSONArray("Data");
			if (jsonArray != null) {
				myOrderList = new ArrayList<MyOrder>();
				for (int i = 0; i < jsonArray.length(); i++) {
					myOrderList.add(new MyOrder(jsonArray.optJSONObject(i)));
				}
			}
		}
	}
}
