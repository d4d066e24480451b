/*
 * Groups ImageItem entries under a bucketName; count starts at 0 and nothing here ties it to
 * imageList.
 */
package com.obvivex.active.UploadPhoto;

import java.util.List;

/**
 * 图片文件夹类
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
