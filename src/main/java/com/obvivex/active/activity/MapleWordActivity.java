/*
 * Lists MapleWord entries for the SpecialId passed in the intent, in a pull-to-refresh list that
 * requests ten rows per page. Tapping an entry opens DiaryDetailActivity with that entry's Id.
 * LoadingData requests the first page. A refresh resets pageId to 0, and load-more reuses the
 * index saved from the last response. Every response arrives in handleMessage, where page 0
 * replaces the list and later pages are appended to it.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvivex.active.adapter.MapleWordAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.MapleWord;
import com.obvivex.active.response.MapleWordListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 枫心随语
 */
public class MapleWordActivity extends BaseActivity implements Handler.Callback {

	private RefreshAndLoadListView mListview;
	private PullToRefreshLayout refresh_view;
	/**
	 * Start index of the next page; while it is 0, the next response replaces the list instead of
	 * extending it.
	 */
	public int pageId = 0;
	public int row = 10;
	private MapleWordAdapter mAdapter;
	private List<MapleWord> mList;
	private int SpecialId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListview = (RefreshAndLoadListView) findViewById(R.id.listView);

		mAdapter = new MapleWordAdapter(this, mList);
		mListview.setAdapter(mAdapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putInt("Id", mList.get(position).Id);
				ContextUtil.alterActivity(MapleWordActivity.this, DiaryDetailActivity.class, bundle);
			}
		});
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pageId = 0;
				AsyncManager.startMapleWordListTask(MapleWordActivity.this, pageId, row, SpecialId);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				AsyncManager.startMapleWordListTask(MapleWordActivity.this, pageId, row, SpecialId);
			}
		});
	}

	@Override
	public void LoadingData() {
		SpecialId = getIntent().getIntExtra("SpecialId", 0);
		mList = new ArrayList<MapleWord>();
		showProgressDialog(getString(R.string.loading));
		// SpecialId defaults to 0 when the extra is absent.
		AsyncManager.startMapleWordListTask(this, pageId, row, SpecialId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_maple_word;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 38237:
			dismissProgressDialog();
			// Clears existing rows only for page 0, that is, the first load or a refresh.
			if (ContextUtil.hasItems(mList) && pageId == 0) {
				mList.clear();
				mAdapter.notifyDataSetChanged();
			}
			MapleWordListRes res = (MapleWordListRes) msg.obj;
			if
 (ContextUtil.hasItems(res.mList)) {
				mList.addAll(res.mList);
				// For example, a response with mStartIndex 20 makes the next load-more request
				// start at 20.
				pageId = res.mStartIndex;
				mAdapter.notifyDataSetChanged();
			} else {
				// An empty page shows no_more_data when rows are already listed, and load_complete
				// when the list is still empty.
				if (ContextUtil.hasItems(mList)) {
					showToast(getString(R.string.no_more_data));
				}else{
					showToast(getString(R.string.load_complete));
				}
			}
			refresh_view.loadMoreFinish();
			refresh_view.refreshFinish();
			break;
		// On failure, the dialog and both spinners are released before the message text is shown.
		case 37982:
			dismissProgressDialog();
			refresh_view.loadMoreFinish();
			refresh_view.refreshFinish();
			showToast(msg.obj);
			break;
		}
		return true;
	}

}
