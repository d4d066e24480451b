package com.obvivex.active.activity.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.widget.adapter.BaseListAdapter;

/**
 * A tap on a post of a list opens the post (TopicDetailActivity, named by class name) with its "id".
 */
class PostClickListener implements AdapterView.OnItemClickListener {

	private final BaseListAdapter<PostItem> adapter;

	PostClickListener(BaseListAdapter<PostItem> adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 0 || position >= adapter.getCount()) {
			return;
		}
		Intent intent = new Intent().setClassName(parent.getContext(), "com.obvivex.active.activity.activity.TopicDetailActivity");
		intent.putExtra("id", adapter.getItem(position).getId());
		parent.getContext().startActivity(intent);
	}
}
