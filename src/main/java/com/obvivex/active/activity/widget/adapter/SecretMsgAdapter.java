package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.View;

import com.obvivex.active.activity.model.UserMessage;

/**
 * 私信列表: the messages that other users sent me, newest first; tapping a row opens the
 * conversation with its sender (ChatActivity).
 */
public class SecretMsgAdapter extends UserMessageAdapter {

	private final Context context;

	public SecretMsgAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void bindView(View view, int position, UserMessage message) {
		super.bindView(view, position, message);
		view.setOnClickListener(new ChatClickListener(context, message));
	}
}
