package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

import com.obvivex.active.activity.model.CircleDraft;

/**
 * "Save this page" confirmed on leaving the post screen: the post as written (faces as their
 * codes), its circle, place and photos are kept as the user's draft, and the screen closes.
 */
class SaveConfirmListener implements DialogInterface.OnClickListener {

	private final SendPostActivity activity;

	SaveConfirmListener(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		CircleDraft draft = new CircleDraft();
		draft.setType(activity.draftType);
		draft.setUserId(activity.userId);
		draft.setCircleId(activity.circleId);
		draft.setCircleName(activity.circleName);
		draft.setCircleImage(activity.circleImage);
		draft.setTitle(activity.titleEdit.getText().toString());
		draft.setContent(activity.bodyEdit.getText().toString());
		draft.setAddress(activity.address);
		draft.setLocation(activity.location);
		draft.setImages(activity.imagePaths);
		new DraftLoadThread(activity, draft).start();
	}
}
