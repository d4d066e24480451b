package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.obvivex.active.activity.app.AppContext;

/**
 * Leaving confirmed. From the resume, the unsaved screen closes; from the settings (退出登录),
 * nobody is logged in any more and the login screen opens in place of the program's screens.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final boolean logout;

	ExitConfirmListener(AuthResumeActivity activity) {
		this.activity = activity;
		this.logout = false;
	}

	ExitConfirmListener(SettingActivity activity) {
		this.activity = activity;
		this.logout = true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (logout) {
			AppContext.getInstance().logout();
			com.actionbarsherlock.app.a_2.a(HomeActivity.class);
			Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
