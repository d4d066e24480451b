package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the head of the messages, where the latest private message is, opens the private
 * messages (SecretMsgActivity).
 */
class MessageHeadClickListener implements View.OnClickListener {

	private final MyMessageActivity activity;

	MessageHeadClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SecretMsgActivity.class));
	}
}
