package com.obvivex.active.activity.widget.adapter;

import android.content.Context;

/**
 * 用户的帖子: a user's posts, shown as the post lists show them.
 */
public class UserPostAdapter extends PostAdapter {

	public UserPostAdapter(Context context) {
		super(context);
	}
}
