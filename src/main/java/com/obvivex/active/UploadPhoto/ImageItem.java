/*
 * Serializable record of one image's id, thumbnail path, full path and a selection flag that
 * starts false.
 */
package com.obvivex.active.UploadPhoto;

import java.io.Serializable;

/**
 * 图片文件类
 */

public class ImageItem implements Serializable {
	public String imageId; // 图片的id
	public String thumbnailPath; // 缩略图的路径
	public String imagePath; // 图片的路径
	public boolean isSelected = false; // 是否选中，默认是flase，没有选中
}
