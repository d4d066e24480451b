/*
 * The base model parses the payload first; a JSON object payload is then read into the
 * LoginResponseBean that getData returns.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;

import org.json.JSONObject;

/**
 * The answer of a login (api/User/PostLogin, PostLoginThrid).
 */
public class LoginResponse extends BaseListModel {

	private LoginResponseBean data;

	@Override
	protected void parseData(Object raw) {
		super.parseData(raw);
		// A non-object payload, null included, gives null data.
		data = raw instanceof JSONObject ? LoginResponseBean.fromJson((JSONObject) raw) : null;
	}

	@Override
	public LoginResponseBean getData() {
		return data;
	}
}
