package com.obvivex.active.activity.widget.adapter;

import android.content.Context;

/**
 * 评论我的: the comments on my posts, with the post each is on.
 */
public class CommentListAdapter extends UserMessageAdapter {

	public CommentListAdapter(Context context) {
		super(context);
	}
}
