package com.obvivex.active.activity.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the picture files: .jpg, .jpeg, .png, .gif and .webp, in any case.
 */
class ImageFileFilter implements FilenameFilter {

	ImageFileFilter(PhotoExplorerActivity activity) {
	}

	@Override
	public boolean accept(File dir, String name) {
		String lower = name.toLowerCase();
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".gif")
				|| lower.endsWith(".webp");
	}
}
