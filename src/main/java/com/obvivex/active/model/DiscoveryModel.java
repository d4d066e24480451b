/*
 * Builds the query for an activity list request: location, list type, radius, page size, start id,
 * search text and callback ids, turned into JSON by toJson.
 */
package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryModel {
	/**
	 * 纬度
	 */
	public Double mLat;
	/**
	 * 经度
	 */
	public Double mLng;
	/**
	 * 获取或设置 0-所有，1-校园活动（一般活动），2-当前用户发起的活动，3-当前用户参与的活动，5-推荐活动
	 * （目前仅限这5种，其他类型对应1类型），6-历史活动，7-搜索
	 * 
	 */
	public int mType;
	/**
	 * 获取或设置 与当前经纬度距离范围（单位：米）
	 * 
	 */
	public int mNearby;
	/**
	 * 获取或设置 当前页数量
	 * 
	 */
	public int mRow;
	/**
	 * 获取或设置 开始标识Id
	 * 
	 */
	public int mStartIndex;

	/**
	 * 获取或设置 回调Ids
	 * 
	 */
	public List<Integer> mCallBackIds;

	public String SearchStr;

	public DiscoveryModel() {
		super();
		mCallBackIds = new ArrayList<Integer>();
	}

	public JSONObject toJson() throws JSONException {

		JSONObject object = new JSONObject();
		
		// putOpt skips a null value, so a null mLat, mLng or SearchStr is left out, while the int
		// fields are always written, as 0 if unset.
		object.putOpt("Lat", mLat);
		object.putOpt("Lng", mLng);
		object.putOpt("Type", this.mType);
		object.putOpt("Row", this.mRow);
		object.putOpt("Nearby", this.mNearby);
		// The start id goes out under the key "Id".
		object.putOpt("Id", this.mStartIndex);
		object.putOpt("SearchStr", SearchStr);
		
		if (mCallBackIds != null && !mCallBackIds.isEmpty()) {

			object.putOpt("CallBackIds", new JSONArray(mCallBackIds));
		}
		return object;

	}
}
