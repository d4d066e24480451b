package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * The sex dialog confirmed: the sex chosen is shown.
 */
class SexConfirmListener implements DialogInterface.OnClickListener {

	private final AuthResumeActivity activity;
	private final MyInfoActivity myInfo;

	SexConfirmListener(AuthResumeActivity activity) {
		this.activity = activity;
		this.myInfo = null;
	}

	/** On my info the sex is also saved. */
	SexConfirmListener(MyInfoActivity myInfo) {
		this.activity = null;
		this.myInfo = myInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (myInfo != null) {
			if (!myInfo.sex.equals(myInfo.sexTv.getText().toString())) {
				myInfo.sexTv.setText(myInfo.sex);
				myInfo.updateUserInfo(2, myInfo.sex);
			}
		} else {
			activity.sexText.setText(activity.selectedSex);
		}
		dialog.dismiss();
	}
}
