package com.obvivex.active.activity.activity;

import android.view.View;

/**
 * 发送: sends what is typed; nothing is sent while the field is empty.
 */
class SendClickListener implements View.OnClickListener {

	private final ChatActivity activity;

	SendClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.inputEdit.getText().toString().trim().length() == 0) {
			activity.showToast("请输入消息内容");
			return;
		}
		activity.sendMessage();
	}
}
