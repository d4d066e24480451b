package com.obvivex.active.activity.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情: the post, its writer and circle, and what the viewer did with it (praised, collected)
 * and may do (manage it).
 */
public class PostDetail {

	/** Whether the viewer collected it. */
	public boolean a;
	/** The address of the writer's level label, "" for none. */
	public String b;

	private final JSONObject json;

	public PostDetail(JSONObject json) {
		this.json = json;
		a = json.optBoolean("IsCollect");
		b = json.optString("LabelUrl");
	}

	/** Whether the viewer may manage it (its writer or the circle's owner). */
	public boolean a() {
		return json.optBoolean("IsOwner");
	}

	/** The writer's head. */
	public String b() {
		return json.optString("ImgUrl");
	}

	/** The circle's picture, shown as the banner. */
	public String c() {
		return json.optString("CircleImgUrl");
	}

	/** The title. */
	public String d() {
		return json.optString("Title");
	}

	/** The writer's UserId. */
	public String e() {
		return json.optString("UserId");
	}

	/** The writer's head. */
	public String f() {
		return json.optString("ImgUrl");
	}

	/** The writer's name. */
	public String g() {
		return json.optString("UserName");
	}

	/** When it was written, in seconds since 1970. */
	public long h() {
		return json.optLong("CreateTime");
	}

	/** How many praised it. */
	public int i() {
		return json.optInt("PraiseCount");
	}

	/** Where it was written, else its circle's name. */
	public String j() {
		String address = json.optString("Address");
		return address.length() > 0 ? address : json.optString("CircleName");
	}

	/** The writer's sex: 1 man, 2 woman, else unknown. */
	public int k() {
		return json.optInt("Sex");
	}

	/** Whether the viewer praised it. */
	public boolean l() {
		return json.optBoolean("IsPraise");
	}

	/** Whether it is a featured one (精华). */
	public boolean m() {
		return json.optBoolean("IsEssence");
	}

	/** The title, with its face codes. */
	public String n() {
		return json.optString("Title");
	}

	/** The content: HTML when p() is 0, else text with face codes. */
	public String o() {
		return json.optString("Content");
	}

	/** The kind of its content: 0 HTML, 1 text. */
	public int p() {
		return json.optInt("ContentType", 1);
	}

	/** Its pictures. */
	public List<ActivityItem> q() {
		List<ActivityItem> images = new ArrayList<ActivityItem>();
		JSONArray urls = json.optJSONArray("ImgList");
		for (int i = 0; urls != null && i < urls.length(); i++) {
			images.add(new ActivityItem(urls.optString(i)));
		}
		return images;
	}
}
