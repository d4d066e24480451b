package com.obvivex.active.activity.activity.fragment;

import android.os.Bundle;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.widget.adapter.BaseListAdapter;
import com.obvivex.active.activity.widget.adapter.PostAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONObject;

import java.util.List;

/**
 * 帖子列表 of a circle (the params' "cid"; all circles without it), newest or hottest first as
 * getType says, ten a page: pulling it down loads it again, its end loads the next page.
 */
public abstract class PostListFragment extends PagedListFragment<PostItem> {

	private Bundle params;

	/** 0 for the newest posts first, 1 for the hottest. */
	abstract int getType();

	public void setParams(Bundle params) {
		this.params = params;
	}

	@Override
	String getUrl() {
		return "http://api.service.example:8088/api/Circle/GetCirclePostList";
	}

	@Override
	void putParams(RequestParams p) {
		p.put("type", getType());
		p.put("circleId", params == null || params.getString("cid") == null ? "" : params.getString("cid"));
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

	/** More while a page comes full. */
	@Override
	boolean hasMore(List<PostItem> items, BaseListModel result) {
		return items.size() == getPageSize();
	}
}
