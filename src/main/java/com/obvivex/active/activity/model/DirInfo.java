/*
 * Holds a picture folder's path, display name and picture count, all set once by the constructor.
 */
package com.obvivex.active.activity.model;

/**
 * 图片目录: a folder holding pictures, with how many.
 */
public class DirInfo {

	private String path;
	private String name;
	private int count;

	public DirInfo(String path, String name, int count) {
		this.path = path;
		this.name = name;
		this.count = count;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}
}
