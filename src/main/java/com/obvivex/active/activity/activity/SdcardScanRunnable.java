/*
 * Walks the external storage directory depth first, on whatever thread runs it, refilling the
 * screen's folder list, picture list and total count from scratch, then posts showImages(true,
 * null) to the UI thread once the whole walk is done.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.DirInfo;
import com.obvivex.active.activity.model.ImageInfo;

import android.os.Environment;

import java.io.File;

/**
 * Looks through the storage card for pictures (hidden folders left out): each folder holding some
 * becomes a DirInfo, all of them the screen's pictures; then the screen shows them all.
 */
class SdcardScanRunnable implements Runnable {

	/**
	 * The root is depth 0; a folder at depth 6 still has its pictures counted, but nothing below
	 * it is entered.
	 */
	private static final int MAX_DEPTH = 6;

	private final PhotoExplorerActivity activity;

	SdcardScanRunnable(PhotoExplorerActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		activity.dirList.clear();
		activity.imageList.clear();
		activity.totalCount = 0;
		scan(Environment.getExternalStorageDirectory(), 0);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showImages(true, null);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void scan(File dir, int depth) {
		File[] images = dir.listFiles(activity.imageFilter);
		if (images != null && images.length > 0) {
			activity.dirList.add(new DirInfo(dir.getAbsolutePath(), "/" + dir.getName(), images.length));
			for (File file : images) {
				ImageInfo image = new ImageInfo();
				image.setPath(file.getAbsolutePath());
				image.setDisplayName(file.getAbsolutePath());
				// A lastModified of 0 means the time is unknown, so the image keeps its default.
				if (file.lastModified() > 0) {
					image.setLastModified(file.lastModified());
				}
				activity.imageList.add(image);
			}
			activity.totalCount += images.length;
		}
		File[] children = dir.listFiles();
		if (children == null || depth >= MAX_DEPTH) {
			return;
		}
		for (File child : children) {
			// Only subfolders are tested for a leading dot; the storage root itself is scanned
			// whatever its name.
			if (child.isDirectory() && !child.getName().startsWith(".")) {
				scan(child, depth + 1);
			}
		}
	}
}
