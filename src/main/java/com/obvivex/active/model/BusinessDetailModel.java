/*
 * Pairs a merchant's base and detail records, read from the "BusinessBase" and "BusinessDetail"
 * sub-objects; both are built even when a key is absent, as their constructors accept null.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class BusinessDetailModel {

	public BusinessBase mBusinessBase;
	public BusinessDetail mBusinessDetail;

	public BusinessDetailModel(JSONObject mBusinessJsonObject) {
		super();
		if (mBusinessJsonObject != null) {
			// 商家基本信息
			mBusinessBase = new BusinessBase(
					mBusinessJsonObject.optJSONObject("BusinessBase"));
			// 商家详细信息
			mBusinessDetail = new BusinessDetail(
					mBusinessJsonObject.optJSONObject("BusinessDetail"));
		}

	}

}
