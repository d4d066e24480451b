package com.obvivex.active.activity.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 回复 of a comment: who wrote what to whom, and when; replying to it answers its writer.
 */
public class ReplyTarget implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String userId;
	private String userName;
	private String headUrl;
	private String content;
	private String replyUserName;
	private long time;

	public ReplyTarget(JSONObject json) {
		id = json.optString("CommentId");
		userId = json.optString("UserId");
		userName = json.optString("UserName");
		headUrl = json.optString("ImgUrl");
		content = json.optString("Content");
		replyUserName = json.optString("ReplyUserName");
		time = json.optLong("CreateTime");
	}

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getContent() {
		return content;
	}

	/** Whom it answers, "" when it answers the comment's writer. */
	public String getReplyUserName() {
		return replyUserName;
	}

	public long getTime() {
		return time;
	}
}
