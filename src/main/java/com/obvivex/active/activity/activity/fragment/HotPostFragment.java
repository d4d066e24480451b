package com.obvivex.active.activity.activity.fragment;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.widget.adapter.BaseListAdapter;
import com.obvivex.active.activity.widget.adapter.PostAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONObject;

/**
 * 热帖 of all circles, most answered first: of the week (type 1) or of the month (type 2). A tap
 * opens the post.
 */
public class HotPostFragment extends PagedListFragment<PostItem> {

	private int type = 1;

	/** 1 for the week's hot posts, 2 for the month's; a shown list loads again when it changes. */
	public void setType(int type) {
		if (this.type != type) {
			this.type = type;
			reload();
		}
	}

	@Override
	String getUrl() {
		return "http://api.service.example:8088/api/Circle/GetHotPostList";
	}

	@Override
	void putParams(RequestParams params) {
		params.put("type", type);
	}

	@Override
	BaseListAdapter<PostItem> createAdapter() {
		return new PostAdapter(getActivity());
	}

	@Override
	PostItem parse(JSONObject json) {
		return PostItem.fromJson(json);
	}

	@Override
	int getEmptyText() {
		return R.string.no_post;
	}
}
