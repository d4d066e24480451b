/*
 * Lets the base model parse the raw payload before building the bean from that same object.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;

import org.json.JSONObject;

/**
 * 我的人脉 as api/User/GetMyRelation answers: Data read into a MyContactsResponseBean.
 */
class MyContactsResponse extends BaseListModel {

	private MyContactsResponseBean data;

	@Override
	protected void parseData(Object raw) {
		super.parseData(raw);
		// Anything but a JSON object, null included, leaves data null.
		data = raw instanceof JSONObject ? MyContactsResponseBean.fromJson((JSONObject) raw) : null;
	}

	@Override
	public MyContactsResponseBean getData() {
		return data;
	}
}
