package com.obvivex.active.activity.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.widget.adapter.PostAdapter;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表 of a circle (the params' "cid"; all circles without it), newest or hottest first as
 * getType says, ten a page: pulling it down loads it again, its end loads the next page.
 */
public abstract class PostListFragment extends Fragment implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	static final int PAGE_SIZE = 10;

	CustomListView listView;
	private TextView emptyView;
	private PostAdapter adapter;
	private Bundle params;
	private int pageIndex;

	/** 0 for the newest posts first, 1 for the hottest. */
	abstract int getType();

	/** Adds the views above the posts. */
	void addHeaders(LayoutInflater inflater) {
	}

	public void setParams(Bundle params) {
		this.params = params;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		listView = (CustomListView) view.findViewById(R.id.list);
		emptyView = (TextView) view.findViewById(R.id.list_empty);
		addHeaders(inflater);
		adapter = new PostAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshEventListener(this);
		loadPosts(0);
		return view;
	}

	@Override
	public void onRefresh() {
		loadPosts(0);
	}

	@Override
	public void onLoad() {
		loadPosts(pageIndex);
	}

	private void loadPosts(final int page) {
		RequestParams p = new RequestParams(false);
		p.put("pageIndex", page);
		p.put("pageSize", PAGE_SIZE);
		p.put("type", getType());
		p.put("circleId", params == null || params.getString("cid") == null ? "" : params.getString("cid"));
		HttpUtils.get(getActivity(), "http://api.service.example:8088/api/Circle/GetCirclePostList", p, JsonParser.getParser(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						if (!isAdded()) {
							return;
						}
						if (!result.isSuccess()) {
							emptyView.setText(result.getMessage());
							return;
						}
						JSONArray array = result.getDataArray();
						List<PostItem> posts = new ArrayList<PostItem>();
						for (int i = 0; i < array.length(); i++) {
							posts.add(PostItem.fromJson(array.optJSONObject(i)));
						}
						adapter.setData(posts, page == 0);
						pageIndex = page + 1;
						listView.setCanLoadMore(posts.size() == PAGE_SIZE);
						emptyView.setText(R.string.no_post);
						emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
					}

					@Override
					protected void onFailure(Throwable error, String msg) {
						if (isAdded()) {
							emptyView.setText(R.string.network_failure);
						}
					}

					@Override
					protected void onFinish() {
						if (isAdded()) {
							listView.onRefreshComplete();
							listView.onLoadComplete();
						}
					}
				});
	}
}
