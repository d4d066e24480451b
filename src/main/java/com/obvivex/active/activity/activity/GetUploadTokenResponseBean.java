package com.obvivex.active.activity.activity;

/**
 * The token that lets one file be uploaded to the cloud store.
 */
public class GetUploadTokenResponseBean {

	private final String token;

	GetUploadTokenResponseBean(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
