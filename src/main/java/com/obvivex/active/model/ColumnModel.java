/*
 * Maps a user column from JSON with a title and two nested entities, both created even when their
 * keys are absent; DiaryEntity then holds an empty banner list.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class ColumnModel {

	/**
	 * 用户id
	 */
	public int mUserId;

	/**
	 * 标题
	 */
	public String mTitle;

	public TalkAboutEntity mTalkAboutEntity;

	public DiaryEntity mDiaryEntity;

	public ColumnModel(JSONObject object) {
		if (object != null) {
			/**
			 * 用户id
			 */
			mUserId = object.optInt("UserId");
			/**
			 * 标题
			 */
			mTitle = object.optString("Title");

			mTalkAboutEntity = new TalkAboutEntity(
					object.optJSONObject("TalkAboutEntity"));

			mDiaryEntity = new DiaryEntity(
					object.optJSONObject("DiaryEntity"));

		}
	}
}
