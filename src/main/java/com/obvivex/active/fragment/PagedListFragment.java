package com.obvivex.active.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvivex.active.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of T paged from the server with pull-to-refresh and load-more. The layout holds
 * refresh_view, listView and empty_tip; a page reply carries the rows and the next start index,
 * a failure reply the message to show. The host must be a BaseActivity.
 */
public abstract class PagedListFragment<T> extends Fragment implements Handler.Callback {

	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListView;
	private View mNone;
	private BaseAdapter mAdapter;
	private List<T> mList;
	/**
	 * Start index of the next page: 0 for the first page, then the server's mStartIndex.
	 */
	protected int pageId = 0;
	protected int row = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layoutId(), container, false);
		refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) view.findViewById(R.id.listView);
		mNone = view.findViewById(R.id.empty_tip);
		mList = new ArrayList<T>();
		mAdapter = createAdapter(mList);
		mListView.setAdapter(mAdapter);
		onListCreated(mListView);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pageId = 0;
				loadPage();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				loadPage();
			}
		});
		pageId = 0;
		((BaseActivity) getActivity()).showProgressDialog(getString(R.string.loading));
		loadPage();
		return view;
	}

	/** The layout to inflate. */
	protected abstract int layoutId();

	/** The adapter showing list, the rows of every page so far. */
	protected abstract BaseAdapter createAdapter(List<T> list);

	/** Starts the task for the page at pageId of row rows; it replies to this callback. */
	protected abstract void loadPage();

	/** The what of a page reply. */
	protected abstract int pageWhat();

	/** The what of a failure reply. */
	protected abstract int failureWhat();

	/** The rows of a page reply. */
	protected abstract List<T> itemsOf(AbsResponse res);

	/** Called once the list has its adapter, for a subclass to add its own listeners. */
	protected void onListCreated(RefreshAndLoadListView listView) {
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A reply that arrives after the fragment has left its activity is dropped.
		if (!isAdded() || mList == null) {
			return true;
		}
		BaseActivity activity = (BaseActivity) getActivity();
		if (msg.what == pageWhat()) {
			activity.dismissProgressDialog();
			// Only a first-page reply replaces the rows; later pages append.
			if (pageId == 0) {
				mList.clear();
			}
			AbsResponse res = (AbsResponse) msg.obj;
			List<T> items = itemsOf(res);
			if (ContextUtil.hasItems(items)) {
				mList.addAll(items);
				pageId = res.mStartIndex;
			} else if (ContextUtil.hasItems(mList)) {
				activity.showToast(getString(R.string.no_more_data));
			}
			mAdapter.notifyDataSetChanged();
			mNone.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
		} else if (msg.what == failureWhat()) {
			activity.dismissProgressDialog();
			activity.showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
		}
		return true;
	}
}
