package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

import com.obvivex.active.activity.widget.PhotoChooser;

/**
 * No pictures on the card, and the user agrees: a picture is taken with the camera instead.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	private final PhotoExplorerActivity activity;

	ConfirmClickListener(PhotoExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.photoChooser == null) {
			activity.photoChooser = new PhotoChooser(activity);
			activity.photoChooser.setListener(activity);
		}
		activity.photoChooser.takePhoto();
	}
}
