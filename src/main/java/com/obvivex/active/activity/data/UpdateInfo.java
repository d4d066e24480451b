/*
 * Holds the version name, description and download address of a newer release, read from a JSON
 * object by fromJson and only returned by the getters.
 */
package com.obvivex.active.activity.data;

import org.json.JSONObject;

/**
 * 新版本信息, as the server describes a release newer than the one installed.
 */
public class UpdateInfo {

	private String versionName;
	private String description;
	private String downloadUrl;

	/**
	 * A key that is absent yields an empty string, not null.
	 */
	public static UpdateInfo fromJson(JSONObject json) {
		UpdateInfo info = new UpdateInfo();
		info.versionName = json.optString("VersionName");
		info.description = json.optString("Description");
		info.downloadUrl = json.optString("DownloadUrl");
		return info;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
