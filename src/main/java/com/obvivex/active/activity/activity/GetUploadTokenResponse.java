package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;

import org.json.JSONObject;

/**
 * The answer of api/Dic/GetUploadToken: Data is the token, or an object with it as Token.
 */
public class GetUploadTokenResponse extends BaseListModel {

	private GetUploadTokenResponseBean data;

	@Override
	protected void parseData(Object raw) {
		super.parseData(raw);
		if (raw instanceof JSONObject) {
			data = new GetUploadTokenResponseBean(((JSONObject) raw).optString("Token"));
		} else {
			data = raw == null ? null : new GetUploadTokenResponseBean(raw.toString());
		}
	}

	@Override
	public GetUploadTokenResponseBean getData() {
		return data;
	}
}
