package com.obvivex.active.activity.activity;

import java.io.Serializable;

/**
 * 图片 to browse: its address and that of its small picture.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String url;
	private final String thumbUrl;

	public ImageItem(String url, String thumbUrl) {
		this.url = url;
		this.thumbUrl = thumbUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
}
