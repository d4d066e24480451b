/*
 * Maps a merchant's detail record from JSON: address fields, contact person, phone, messaging id,
 * introduction and a list of image models built from the "ImgList" array.
 */
package com.obvivex.active.model;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDetail {
	/**
	 * 详细地址
	 */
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
	 * 电话
	 */
	public String mPhone;

	/**
	 * 商家简介
	 */
	public String mIntroduction;

	public List<ImgModel> mImgList;
	/**
	 * 环信号
	 */
	public String mHxUm;

	public BusinessDetail(JSONObject businessDetailObject) {
		super();
		if (businessDetailObject != null) {
			// 详细地址
			this.mAddressStr = businessDetailObject.optString("AddressStr");
			// 地址转经纬度
			this.mAddressDetail = businessDetailObject
					.optString("AddressDetail");
			// 商家号
			this.mPreference = businessDetailObject.optString("Preference");
			// 联系人
			this.mContactPerson = businessDetailObject
					.optString("ContactPerson");
			// 电话
			this.mPhone = businessDetailObject.optString("Phone");

			this.mHxUm = businessDetailObject.optString("HxUm");
			// mIntroduction is assigned only when StringUtil.isNull rejects the value; otherwise
			// it stays null, unlike the other String fields, which become empty strings.
			if(!StringUtil.isNull(businessDetailObject.optString("Introduction"))){
			// 商家简介
			this.mIntroduction = businessDetailObject.optString("Introduction");
			}
			this.mImgList = new ArrayList<ImgModel>();
			JSONArray mImgsArray = businessDetailObject.optJSONArray("ImgList");
			if (mImgsArray != null) {
				for (int i = 0; i < mImgsArray.length(); i++) {
					// Each element is taken in its string form and turned into a JSONObject by the
					// instrumentation helper; one that throws JSONException is printed and
					// skipped, so mImgList can be shorter than the array.
					try {
						mImgList.add(new ImgModel(JSONObjectInstrumentation.init(mImgsArray
								.optString(i))));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}	
		}

	}
}
