/*
 * Holds the fields that one row of a post list shows. Only fromJson fills them, from a server JSON
 * object, and they are exposed through getters alone. With no setters, a PostItem does not change
 * after parsing.
 */
package com.obvivex.active.activity.model;

import org.json.JSONObject;

/**
 * 帖子 as lists show it: who wrote what in which circle, when, and how it was answered.
 */
public class PostItem {

	private String id;
	private String userName;
	private String headUrl;
	private String circleName;
	private String content;
	private long time;
	private int commentCount;
	private int praiseCount;

	/**
	 * The keys map as PostId to id, ImgUrl to headUrl and CreateTime to time. A missing key yields
	 * "" for text and 0 for the counts and the time.
	 */
	public static PostItem fromJson(JSONObject json) {
		PostItem post = new PostItem();
		post.id = json.optString("PostId");
		post.userName = json.optString("UserName");
		post.headUrl = json.optString("ImgUrl");
		post.circleName = json.optString("CircleName");
		post.content = json.optString("Content");
		post.time = json.optLong("CreateTime");
		post.commentCount = json.optInt("CommentCount");
		post.praiseCount = json.optInt("PraiseCount");
		return post;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getCircleName() {
		return circleName;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public String getId() {
		return id;
	}
}
