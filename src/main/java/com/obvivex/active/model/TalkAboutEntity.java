/*
 * Wraps a title and an image URL together with a nested TalkAbout read from the TalkAbout key.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class TalkAboutEntity {

	public String mTitle;
	public String mImgUrl;
	public TalkAbout mTalkAbout;

	public TalkAboutEntity(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			mTitle = jsonObject.optString("Title");
			mImgUrl = jsonObject.optString("ImgUrl");
			// If that key is missing, TalkAbout receives null and its fields stay at their
			// defaults.
			mTalkAbout = new TalkAbout(jsonObject.optJSONObject("TalkAbout"));
		}
	}

}
