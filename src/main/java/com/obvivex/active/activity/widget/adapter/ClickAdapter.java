package com.obvivex.active.activity.widget.adapter;

import android.content.Context;

import com.obvivex.active.activity.model.UserMessage;

/**
 * 谁点了我: the users who opened my page.
 */
public class ClickAdapter extends UserMessageAdapter {

	public ClickAdapter(Context context) {
		super(context);
	}

	@Override
	String getText(UserMessage message) {
		return "看了你的主页";
	}
}
