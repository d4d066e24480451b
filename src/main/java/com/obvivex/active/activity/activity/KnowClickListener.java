/*
 * Closes the resume notice dialog when its button is pressed; the activity passed in is not kept.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * The resume's notice read: it closes.
 */
class KnowClickListener implements DialogInterface.OnClickListener {

	KnowClickListener(AuthResumeActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
