package com.obvivex.active.activity.widget.adapter;

import android.content.Context;

/**
 * 我的发布: the posts I wrote.
 */
public class IssueAdapter extends PostAdapter {

	public IssueAdapter(Context context) {
		super(context);
	}
}
