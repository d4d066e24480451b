package com.obvivex.active.activity.model;

import org.json.JSONObject;

/**
 * 消息提醒 of the bell: how many replies, comments, clicks and messages are new, and the latest
 * secret message (secretId "" when there is none).
 */
public class MessageTip {

	public int replyCount;
	public int commentCount;
	public int clickCount;
	public int messageCount;
	public String secretId;
	public String avatar;
	public String title;
	public String content;
	public long time;

	public static MessageTip fromJson(JSONObject json) {
		MessageTip tip = new MessageTip();
		tip.replyCount = json.optInt("ReplyCount");
		tip.commentCount = json.optInt("CommentCount");
		tip.clickCount = json.optInt("ClickCount");
		tip.messageCount = json.optInt("MessageCount");
		tip.secretId = json.optString("SecretId");
		tip.avatar = json.optString("Avatar");
		tip.title = json.optString("Title");
		tip.content = json.optString("Content");
		tip.time = json.optLong("Time");
		return tip;
	}
}
