/*
 * Holds one chat message read from a server JSON object by fromJson: its id, the sender's id, name
 * and head picture address, the text, and CreateTime as a long.
 */
package com.obvivex.active.activity.model;

import org.json.JSONObject;

/**
 * 聊天消息: who sent it (with name and head), what and when.
 */
public class ChatMessage {

	private String msgId;
	private String fromUserId;
	private String userName;
	private String headUrl;
	private String content;
	private long time;

	/**
	 * All fields use opt getters, so a missing key yields "" or 0 instead of an exception; headUrl
	 * is read from ImgUrl.
	 */
	public static ChatMessage fromJson(JSONObject json) {
		ChatMessage message = new ChatMessage();
		message.msgId = json.optString("MsgId");
		message.fromUserId = json.optString("FromUserId");
		message.userName = json.optString("UserName");
		message.headUrl = json.optString("ImgUrl");
		message.content = json.optString("Content");
		message.time = json.optLong("CreateTime");
		return message;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFromUserId() {
		return fromUserId;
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

	public long getTime() {
		return time;
	}
}
