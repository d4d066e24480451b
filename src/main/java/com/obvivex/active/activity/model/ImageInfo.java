package com.obvivex.active.activity.model;

/**
 * 图片: a picture file and when it was last changed (0 when unknown).
 */
public class ImageInfo {

	private String path;
	private String displayName;
	private long lastModified;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	/** The same as getPath: the picture's address. */
	public String getUrl() {
		return path;
	}
}
