package com.obvivex.active.activity.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论 on a post, with its first replies (d) and the number of all its replies (b).
 */
public class PostComment {

	/** The number of its replies. */
	public int b;

	private final JSONObject json;
	private final List<ReplyTarget> replies = new ArrayList<ReplyTarget>();

	public PostComment(JSONObject json) {
		this.json = json;
		b = json.optInt("ReplyCount");
		JSONArray array = json.optJSONArray("Replies");
		for (int i = 0; array != null && i < array.length(); i++) {
			replies.add(new ReplyTarget(array.optJSONObject(i)));
		}
	}

	public String getId() {
		return json.optString("CommentId");
	}

	public String getUserId() {
		return json.optString("UserId");
	}

	public String getUserName() {
		return json.optString("UserName");
	}

	public String getHeadUrl() {
		return json.optString("ImgUrl");
	}

	public String getContent() {
		return json.optString("Content");
	}

	public long getTime() {
		return json.optLong("CreateTime");
	}

	/** Whether its writer wrote the post. */
	public boolean isFloorOwner() {
		return json.optBoolean("IsFloorOwner");
	}

	/** Its first replies, as the post's screen shows them. */
	public List<ReplyTarget> d() {
		return replies;
	}
}
