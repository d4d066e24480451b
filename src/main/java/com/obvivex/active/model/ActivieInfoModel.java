/*
 * Builds the full view of one activity from a server JSON object. Base info, detail info and
 * comments each go to their own model class, while the picture wall, notices and other activities
 * become lists. The three nested object constructors check for null, so a missing key gives a
 * model with default fields. The three lists are created before they are read, so they are never
 * null once a non-null object is passed.
 */
package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivieInfoModel {

	/**
	 * 基本数据
	 */
	public ActiveBaseInfo mActiveBaseInfo;
	/**
	 * 详细信息
	 */
	public DetailInfo mDetailInfo;
	/**
	 * 评论列表
	 */
	public CommentModel mCommentModel;
	/**
	 * 图片墙
	 */
	public List<PicWall> mPicWalls;
	/**
	 * 公告列表
	 */
	public List<NoticeList> mNoticeLists;
	/**
	 * 其他活动
	 */
	public List<ActivieListModel> mActiveLists;

	public ActivieInfoModel(JSONObject object) {
		if (object != null) {
			/**
			 * 基本数据
			 */
			mActiveBaseInfo = new ActiveBaseInfo(
					object.optJSONObject("BaseInfo"));
			/**
			 * 详细信息
			 */
			mDetailInfo = new DetailInfo(object.optJSONObject("DetailInfo"));
			/**
			 * 评论列表
			 */
			mCommentModel = new CommentModel(
					object.optJSONObject("CommentList"));
			/**
			 * 图片墙
			 */
			mPicWalls = new ArrayList<PicWall>();
			// optJSONArray returns null when the key is absent or not an array, and the list above
			// then stays empty; an element that is not an object reaches PicWall as null.
			JSONArray mPicJsonArray = object.optJSONArray("PicWall");

			if (mPicJsonArray != null) {
				for (int i = 0; i < mPicJsonArray.length(); i++) {
					mPicWalls.add(new PicWall(mPicJsonArray.optJSONObject(i)));
				}
			}

			/**
			 * 公告列表
			 */

			mNoticeLists = new ArrayList<NoticeList>();
			JSONArray mNoticeJsonArray = object.optJSONArray("NoticeList");

			if (mNoticeJsonArray != null) {
				for (int i = 0; i < mNoticeJsonArray.length(); i++) {
					mNoticeLists.add(new NoticeList(mNoticeJsonArray
							.optJSONObject(i)));
				}
			}

			/**
			 * 其他活动
			 */
			mActiveLists = new ArrayList<ActivieListModel>();
			JSONArray mActiveJsonArray = object.optJSONArray("ActiveList");
			if (mActiveJsonArray != null) {
				for (int i = 0; i < mActiveJsonArray.length(); i++) {
					mActiveLists.add(new ActivieListModel(mActiveJsonArray
							.optJSONObject(i)));
				}
			}

		}
	}
}
