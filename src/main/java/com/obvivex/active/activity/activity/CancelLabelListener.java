package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * 取消 in the new label's box: nothing is added.
 */
class CancelLabelListener implements DialogInterface.OnClickListener {

	CancelLabelListener(LabelActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
