package com.obvivex.active.activity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿 of a post not sent: its circle, title, body (faces as their codes), place and the paths
 * of its photos, kept for a user and a kind of draft.
 */
public class CircleDraft {

	private int type;
	private int userId;
	private int circleId;
	private String circleName;
	private String circleImage;
	private String title;
	private String content;
	private String address;
	private String location;
	private ArrayList<String> images = new ArrayList<String>();

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getCircleId() {
		return circleId;
	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public String getCircleImage() {
		return circleImage;
	}

	public void setCircleImage(String circleImage) {
		this.circleImage = circleImage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/** The photos' local paths, never null. */
	public List<String> getImages() {
		return images;
	}

	@SuppressWarnings("unchecked")
	public void setImages(List images) {
		this.images = images == null ? new ArrayList<String>() : new ArrayList<String>(images);
	}
}
