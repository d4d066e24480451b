/*
 * Keeps a context and a UserMessage, and on a click starts ChatActivity with the message's user id
 * and user name as extras.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvivex.active.activity.activity.ChatActivity;
import com.obvivex.active.activity.model.UserMessage;

/**
 * A tap on a message row opens the chat with the row's user (ChatActivity).
 */
class ChatClickListener implements View.OnClickListener {

	private final Context context;
	/**
	 * Captured when the listener is made, so each row needs its own listener.
	 */
	private final UserMessage message;

	ChatClickListener(Context context, UserMessage message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(context, ChatActivity.class).putExtra(ChatActivity.EXTRA_USER_ID, message.getUserId())
				.putExtra(ChatActivity.EXTRA_USER_NAME, message.getUserName()));
	}
}
