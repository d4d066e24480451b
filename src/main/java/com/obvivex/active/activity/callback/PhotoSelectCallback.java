package com.obvivex.active.activity.callback;

/**
 * 选图回调 of the photo grid: a single picture picked, the pictures changed, the selection changed.
 */
public interface PhotoSelectCallback {

	void onImageSelected(String filePath);

	void onDataChanged();

	void refreshCountText();
}
