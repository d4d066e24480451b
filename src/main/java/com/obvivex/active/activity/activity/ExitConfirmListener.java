package com.obvivex.active.activity.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.obvivex.active.activity.app.AppContext;

/**
 * 退出登录 confirmed: nobody is logged in any more, and the login screen opens in place of the
 * program's screens.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	private final SettingActivity activity;

	ExitConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppContext.getInstance().logout();
		com.actionbarsherlock.app.a_2.a(HomeActivity.class);
		Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
