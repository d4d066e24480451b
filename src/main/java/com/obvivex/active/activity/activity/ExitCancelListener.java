package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * 取消退出: the user stays logged in.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

	ExitCancelListener(SettingActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
