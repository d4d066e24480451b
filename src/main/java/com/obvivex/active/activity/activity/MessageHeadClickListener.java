package com.obvivex.active.activity.activity;

import android.view.View;

/**
 * A tap on the head of the messages asks for the counts again.
 */
class MessageHeadClickListener implements View.OnClickListener {

	private final MyMessageActivity activity;

	MessageHeadClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadMessageTip();
	}
}
