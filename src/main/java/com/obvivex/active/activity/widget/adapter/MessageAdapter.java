package com.obvivex.active.activity.widget.adapter;

import android.content.Context;

import com.obvivex.active.activity.model.UserMessage;

/**
 * 私信会话列表: the last message of each conversation, with the count of unread ones.
 */
public class MessageAdapter extends UserMessageAdapter {

	public MessageAdapter(Context context) {
		super(context);
	}

	@Override
	String getText(UserMessage message) {
		return message.getCount() > 0 ? "[" + message.getCount() + "条未读] " + message.getContent() : message.getContent();
	}
}
