/*
 * Maps one comment from JSON, with its replies, attached images, praise state, floor label and
 * pinned flag. Replies come from a nested array that reuses the key "CommentList" but are parsed
 * as ReplyList objects, and images come from "ImgList" as ImgModel objects. The class is
 * Serializable with a fixed serialVersionUID.
 */
package com.obvivex.active.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentList implements Serializable {

	private static final long serialVersionUID = -7178621112332242L;
	public int mCommentId;
	public int mUserId;
	
	public int mRoleId;
	public String mUserName;
	public String mImgUrl;
	public String mContent;
	public int mType;
	/**
	 * Boxed Long: the JSON constructor stores optLong's 0 when "CreateTime" is missing, while the
	 * no-argument constructor leaves it null.
	 */
	public Long mCreateTime;
	public int mHandler;
	public int mToId;
	public List<ReplyList> mReplyLists;

	public ArrayList<ImgModel> mImgList;

	public int PraiseCount;

	public boolean mIsPraise;

	public String mSchoolName;

	public String mFloor;

	public boolean mIsAvailable;
	
	public boolean IsTop;

	/**
	 * Leaves both lists null; only the JSON constructor creates them.
	 */
	public CommentList() {
		super();

	}

	public CommentList(JSONObject mJsonObject) {
		super();
		if (mJsonObject != null) {
			/**
			 * 评论id
			 */
			mCommentId = mJsonObject.optInt("CommentId");
			/**
			 * 用户id
			 */
			mUserId = mJsonObject.optInt("UserId");

			
			mRoleId = mJsonObject.optInt("RoleId");
			/**
			 * 用户名称
			 */
			mUserName = mJsonObject.optString("UserName");
			/**
			 * 头像
			 */
			mImgUrl = mJsonObject.optString("ImgUrl");
			/**
			 * 评论内容
			 */
			mContent = mJsonObject.optString("Content");
			/**
			 * 类型 0-报名留言； 1- 点赞留言 ；2-回复； 3-活动讨论:4-活动评论
			 */
			mType = mJsonObject.optInt("Type");
			/**
			 * 创建时间
			 */
			mCreateTime = mJsonObject.optLong("CreateTime");

			/**
			 * 回调处理类型
			 */
			mHandler = mJsonObject.optInt("Handler");

			mToId = mJsonObject.optInt("ToId");

			// A missing or non-array "CommentList" leaves mReplyLists empty but non-null; an
			// element that is not an object reaches ReplyList as null.
			JSONArray mCommentsArray = mJsonObject.optJSONArray("CommentList");

			mReplyLists = new ArrayList<ReplyList>();

			if (mCommentsArray != null) {

				for (int i = 0; i < mCommentsArray.length(); i++) {
					mReplyLists.add(new ReplyList(mCommentsArray
							.optJSONObject(i)));
				}
			}

			JSONArray mCommentArray = mJsonObject.optJSONArray("ImgList");

			mImgList = new ArrayList<ImgModel>();

			if (mCommentArray != null) {

				for (int i = 0; i < mCommentArray.length(); i++) {
					mImgList.add(new ImgModel(mCommentArray.optJSONObject(i)));
				}
			}

			PraiseCount = mJsonObject.optInt("PraiseCount");

			mIsPraise = mJsonObject.optBoolean("IsPraise");

			mSchoolName = mJsonObject.optString("SchoolName");

			mFloor = mJsonObject.optString("Floor");
			mIsAvailable = mJsonObject.optBoolean("IsAvailable");
			/**
			 * 是否置顶
			 */
			IsTop = mJsonObject.optBoolean("IsTop");
		}
	}
}
