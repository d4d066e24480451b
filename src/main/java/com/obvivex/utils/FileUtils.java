package com.obvivex.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具: directories on the storage card, and the folder SDPATH where pictures picked for
 * upload are kept as JPEG copies until they are sent.
 */
public class FileUtils {

	/**
	 * 待上传图片的目录, ending in "/"; a picture saved as name lies at SDPATH + name + ".JPEG".
	 */
	public static final String SDPATH = Environment.getExternalStorageDirectory().getPath() + "/obvivex/photos/";

	/**
	 * Saves bm as SDPATH + picName + ".JPEG" (quality 90), replacing a file of that name.
	 */
	public static void saveBitmap(Bitmap bm, String picName) {
		File dir = new File(SDPATH);
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		File f = new File(dir, picName + ".JPEG");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 删除SDPATH下保存的图片; the folder itself stays.
	 */
	public static void deleteDir() {
		clearDir(SDPATH);
	}

	/**
	 * 创建目录 with its parents; true if it exists afterwards.
	 */
	public static boolean createDir(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * 清空目录: deletes everything inside path, subfolders included, and keeps path itself.
	 */
	public static void clearDir(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				clearDir(file.getPath());
			}
			file.delete();
		}
	}
}
