package com.obvivex.active.activity.widget.adapter;

import android.content.Context;

/**
 * 我的参与: the posts I commented on.
 */
public class JoinAdapter extends PostAdapter {

	public JoinAdapter(Context context) {
		super(context);
	}
}
