package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.View;

import com.obvivex.active.activity.model.UserMessage;

/**
 * 私信会话列表: the last message of each conversation, with the count of unread ones; tapping a row
 * opens the conversation (ChatActivity).
 */
public class MessageAdapter extends UserMessageAdapter {

	private final Context context;

	public MessageAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	String getText(UserMessage message) {
		return message.getCount() > 0 ? "[" + message.getCount() + "条未读] " + message.getContent() : message.getContent();
	}

	@Override
	protected void bindView(View view, int position, UserMessage message) {
		super.bindView(view, position, message);
		view.setOnClickListener(new ChatClickListener(context, message));
	}
}
