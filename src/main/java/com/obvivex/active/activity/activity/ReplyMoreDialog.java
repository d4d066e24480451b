/*
 * Builds the builder once with the item list, and each show call creates and shows a new dialog
 * from it.
 */
package com.obvivex.active.activity.activity;

import android.app.AlertDialog;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.utils.StringUtils;

/**
 * 更多 of a comment: copy its text, and remove it for who may manage it.
 */
class ReplyMoreDialog {

	private final AlertDialog.Builder builder;

	ReplyMoreDialog(final ReplyActivity activity, Object owner, final boolean canManage) {
		// Copy is always item 0. Remove exists only as item 1 when canManage is true, so which ==
		// 1 means remove.
		String[] items = canManage
				? new String[] { activity.getString(R.string.reply_copy), activity.getString(R.string.reply_remove) }
				: new String[] { activity.getString(R.string.reply_copy) };
		builder = new AlertDialog.Builder(activity).setItems(items, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface dialog, int which) {
				if (which == 0) {
					// Copies the activity's content field, which holds the comment's text.
					StringUtils.copyToClipboard(activity.content, activity);
					activity.showToast(activity.getString(R.string.reply_copied));
				} else {
					// The progress shown here is ended by RemoveCommentCallback's resetState.
					activity.showProgress(activity.getString(R.string.submitting));
					activity.removeComment();
				}
			}
		}).setNegativeButton(android.R.string.cancel, null);
	}

	void show() {
		builder.show();
	}
}
