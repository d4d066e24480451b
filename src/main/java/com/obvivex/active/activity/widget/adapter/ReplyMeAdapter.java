package com.obvivex.active.activity.widget.adapter;

import android.content.Context;

/**
 * 回复我的: the replies to my comments, with the comment each answers.
 */
public class ReplyMeAdapter extends UserMessageAdapter {

	public ReplyMeAdapter(Context context) {
		super(context);
	}
}
