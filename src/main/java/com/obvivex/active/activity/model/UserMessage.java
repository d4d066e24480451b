package com.obvivex.active.activity.model;

import org.json.JSONObject;

/**
 * 消息 from another user, as the message lists show it: who, what (and about what), when, and
 * how many are unread.
 */
public class UserMessage {

	private String commentId;
	private String userId;
	private String userName;
	private String headUrl;
	private String content;
	private String about;
	private long time;
	private int count;

	public static UserMessage fromJson(JSONObject json) {
		UserMessage message = new UserMessage();
		message.commentId = json.optString("ToId").length() > 0 ? json.optString("ToId") : json.optString("CommentId");
		message.userId = json.optString("UserId");
		message.userName = json.optString("UserName");
		message.headUrl = json.optString("ImgUrl");
		message.content = json.optString("Content");
		message.about = json.optString("PostContent");
		message.time = json.optLong("CreateTime");
		message.count = json.optInt("Count");
		return message;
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

	/** The post or comment the message is about, or "". */
	public String getAbout() {
		return about;
	}

	public long getTime() {
		return time;
	}

	/** Unread messages in a conversation. */
	public int getCount() {
		return count;
	}

	/** The comment it is, or that it answers: its replies are shown by ReplyActivity. */
	public String getCommentId() {
		return commentId;
	}

	/** Who wrote it. */
	public String getUserId() {
		return userId;
	}
}
