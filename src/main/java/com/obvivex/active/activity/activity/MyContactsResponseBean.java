/*
 * Wraps a ContactProfile built from the whole Data object, so the profile's fields are read at the
 * top level of Data rather than under a key.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.bean.ContactProfile;

import org.json.JSONObject;

/**
 * The Data of api/User/GetMyRelation: the user's contacts profile.
 */
class MyContactsResponseBean {

	private ContactProfile profile;

	static MyContactsResponseBean fromJson(JSONObject json) {
		MyContactsResponseBean bean = new MyContactsResponseBean();
		bean.profile = ContactProfile.fromJson(json);
		return bean;
	}

	public ContactProfile getProfile() {
		return profile;
	}
}
