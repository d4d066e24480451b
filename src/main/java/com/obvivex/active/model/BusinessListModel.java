/*
 * Carries a merchant profile both ways: the JSON constructor fills the summary fields, while the
 * caller sets the address, contact, introduction and image keys, which toJason then sends. Only
 * the no-argument constructor creates mImgList.
 */
package com.obvivex.active.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessListModel implements Serializable {

	public int mBusinessId;

	public String mBusinessName;

	public String mImgUrl;

	public int mActiveLevel;

	public String mBusinessType;

	public int mActiveCount;

	public int mBusinessStar;

	public String mAddressStr;
	/**
	 * 地址转经纬度
	 */
	public String mAddressDetail;
	/**
	 * 商家号
	 */
	public String mPreference;
	/**
	 * 联系人
	 */
	public String mContactPerson;
	/**
	 * 商家简介
	 */
	public String mIntroduction;

	public List<String> mImgList;

	public BusinessListModel() {
		super();
		mImgList = new ArrayList<String>();
	}

	/**
	 * Only the summary keys are read here; the address and contact fields and mImgList stay null.
	 */
	public BusinessListModel(JSONObject mBusinessJsonObject) {
		super();
		if (mBusinessJsonObject != null) {
			/**
			 * 商家Id
			 */
			mBusinessId = mBusinessJsonObject.optInt("BusinessId");
			/**
			 * 商家名称
			 */
			mBusinessName = mBusinessJsonObject.optString("BusinessName");
			/**
			 * 商家头像
			 */
			mImgUrl = mBusinessJsonObject.optString("ImgUrl");
			/**
			 * 参与活动的等级
			 */
			mActiveLevel = mBusinessJsonObject.optInt("ActiveLevel");
			/**
			 * 商家类型
			 */
			mBusinessType = mBusinessJsonObject.optString("BusinessType");
			/**
			 * 商家发起的活动数
			 */
			mActiveCount = mBusinessJsonObject.optInt("ActiveCount");
			/**
			 * 商家星级
			 */
			mBusinessStar = mBusinessJsonObject.optInt("BusinessStar");
		}
	}

	/**
	 * Sends only the detail-form fields: mImgUrl goes out under "ImgKey" and mImgList as a JSON
	 * array, while the id, name, level, type and counts are left out; null String fields are
	 * dropped by put.
	 */
	public JSONObject toJason() throws JSONException {
		JSONObject Object = new JSONObject();
		Object.put("ImgKey", mImgUrl);
		Object.put("AddressStr", this.mAddressStr);
		Object.put("AddressDetail", this.mAddressDetail);
		Object.put("Preference", this.mPreference);
		Object.put("ContactPerson", this.mContactPerson);
		Object.put("Introduction", this.mIntroduction);
		Object.put("ImgList", new JSONArray(this.mImgList));

		return Object;
	}

}
