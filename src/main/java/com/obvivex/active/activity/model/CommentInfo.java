package com.obvivex.active.activity.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论 with the post it is on: who wrote what, its pictures, and whether the viewer may manage it.
 */
public class CommentInfo {

	private final JSONObject json;
	private final List<ImageInfo> images = new ArrayList<ImageInfo>();

	public CommentInfo(JSONObject json) {
		this.json = json;
		JSONArray urls = json.optJSONArray("ImgList");
		for (int i = 0; urls != null && i < urls.length(); i++) {
			ImageInfo image = new ImageInfo();
			image.setPath(urls.optString(i));
			images.add(image);
		}
	}

	public String getHeadUrl() {
		return json.optString("ImgUrl");
	}

	public String getUserName() {
		return json.optString("UserName");
	}

	public String getUserId() {
		return json.optString("UserId");
	}

	/** In seconds since 1970. */
	public long getTime() {
		return json.optLong("CreateTime");
	}

	public String getContent() {
		return json.optString("Content");
	}

	/** The post it is on. */
	public String getTopicId() {
		return json.optString("PostId");
	}

	public String getCircleId() {
		return json.optString("CircleId");
	}

	/** The post's title. */
	public String getTitle() {
		return json.optString("PostTitle");
	}

	/** Whether the viewer manages it as the circle's owner. */
	public boolean isCircleOwner() {
		return json.optBoolean("IsOwner");
	}

	/** Whether its writer wrote the post. */
	public boolean isFloorOwner() {
		return json.optBoolean("IsFloorOwner");
	}

	public List<ImageInfo> getImages() {
		return images;
	}
}
