package com.obvivex.active.activity.model;

import java.io.Serializable;

/**
 * 图片 of an album or a post: its address.
 */
public class ActivityItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;

	public ActivityItem(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	/** The same as getUrl. */
	public String getImageUrl() {
		return url;
	}

	/** The same as getUrl. */
	public String a() {
		return url;
	}

	/** The address of its small picture: the same picture. */
	public String b() {
		return url;
	}
}
