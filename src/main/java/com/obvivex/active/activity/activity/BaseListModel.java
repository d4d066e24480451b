package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.PostComment;
import com.obvivex.active.activity.model.PostDetail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 接口返回 of the post detail screen: the envelope with its Data read as the endpoint's model
 * (a PostDetail for GetPostDetail, a list of PostComment for PostCircleCommentByToId, else as it came).
 */
public class BaseListModel extends com.obvivex.active.activity.model.BaseListModel {

	private final String url;
	private Object model;

	/** @param url the address asked, whose last part names the endpoint */
	public BaseListModel(String url) {
		this.url = url == null ? "" : url;
	}

	@Override
	protected void parseData(Object raw) {
		super.parseData(raw);
		if (url.endsWith("/GetPostDetail") && raw instanceof JSONObject) {
			model = new PostDetail((JSONObject) raw);
		} else if (url.endsWith("/PostCircleCommentByToId")) {
			JSONArray array = raw instanceof JSONArray ? (JSONArray) raw : new JSONArray();
			ArrayList<PostComment> comments = new ArrayList<PostComment>();
			for (int i = 0; i < array.length(); i++) {
				comments.add(new PostComment(array.optJSONObject(i)));
			}
			model = comments;
		} else {
			model = raw;
		}
	}

	/** A failed answer with the message. */
	static BaseListModel failed(String message) {
		BaseListModel model = new BaseListModel("");
		try {
			model.parse(new JSONObject().put("Code", "").put("Message", message));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
		return model;
	}

	/** The same as isSuccess. */
	public boolean a() {
		return isSuccess();
	}

	/** The same as getCount. */
	public int b() {
		return getCount();
	}

	/** Data as the endpoint's model. */
	public Object c() {
		return model;
	}

	/** The same as getMessage. */
	public String e() {
		return getMessage();
	}

	/** The same as getMessage. */
	public String f() {
		return getMessage();
	}
}
