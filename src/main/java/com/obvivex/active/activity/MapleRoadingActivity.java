/*
 * Loads one special column's travel logs a page at a time through AsyncManager and shows them in a
 * pull-to-refresh list. LoadingData reads the column id and asks for the first page. Replies come
 * back in handleMessage, which fills mList and moves pageId on. Pulling down starts again from 0,
 * and pulling up asks again from the stored pageId.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvivex.active.adapter.MapleRoadingAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.TalkAbout;
import com.obvivex.active.response.MapleRoadingListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱在旅途: every member's travel log of one special column ("SpecialId"), titled by the "title"
 * extra. A row opens the log in MapleRoadingDetailActivity.
 */
public class MapleRoadingActivity extends BaseActivity implements Handler.Callback {

	private RefreshAndLoadListView mListview;
	private PullToRefreshLayout refresh_view;
	/**
	 * Start index of the next page: 0 for the first page, then the server's mStartIndex.
	 */
	public int pageId = 0;
	/**
	 * Page size sent with each request.
	 */
	public int row = 10;
	private MapleRoadingAdapter mAdapter;
	private List<TalkAbout> mList;
	private View mNone;
	private int SpecialId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListview = (RefreshAndLoadListView) findViewById(R.id.listView);
		mNone = findViewById(R.id.empty_tip);

		// handleMessage changes mList in place and then calls notifyDataSetChanged, so the adapter
		// must hold this same list object.
		mAdapter = new MapleRoadingAdapter(this, mList);
		mListview.setAdapter(mAdapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition skips any header the list adds, and gives null for it.
				Object item = parent.getItemAtPosition(position);
				if (item instanceof TalkAbout) {
					Bundle bundle = new Bundle();
					bundle.putInt("Id", ((TalkAbout) item).id);
					ContextUtil.alterActivity(MapleRoadingActivity.this, MapleRoadingDetailActivity.class, bundle);
				}
			}
		});
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Going back to 0 makes the reply replace the rows instead of adding to them.
				pageId = 0;
				AsyncManager.startMapleRoadingListTask(MapleRoadingActivity.this, pageId, row, SpecialId);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Reuses the start index from the last reply. For example, if the first page
				// returned mStartIndex 10, this request starts at 10.
				AsyncManager.startMapleRoadingListTask(MapleRoadingActivity.this, pageId, row, SpecialId);
			}
		});
	}

	@Override
	public void LoadingData() {
		SpecialId = getIntent().getIntExtra("SpecialId", 0);
		mList = new ArrayList<TalkAbout>();
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startMapleRoadingListTask(this, pageId, row, SpecialId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_maple_roading;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Reply that carries a MapleRoadingListRes.
		case 38493:
			dismissProgressDialog();
			// Only a first-page reply replaces the rows; later pages append.
			if (pageId == 0) {
				mList.clear();
			}
			MapleRoadingListRes res = (MapleRoadingListRes) msg.obj;
			if (ContextUtil.hasItems(res.mList)) {
				mList.addAll(res.mList);
				// pageId moves on only when rows arrived, so after an empty page another pull-up
				// asks for the same start again.
				pageId = res.mStartIndex;
			} else if (ContextUtil.hasItems(mList)) {
				showToast(getString(R.string.no_more_data));
			}
			mAdapter.notifyDataSetChanged();
			mNone.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
			// Both finish calls run, because the handler cannot tell whether a refresh or a
			// load-more started the request.
			refresh_view.loadMoreFinish();
			refresh_view.refreshFinish();
			break;
		// Failed request: the message is shown as a toast, and the rows and pageId stay as they
		// were.
		case 38750:
			dismissProgressDialog();
			refresh_view.loadMoreFinish();
			refresh_view.refreshFinish();
			showToast(msg.obj);
			break;
		default:
			break;
		}
		return true;
	}

}
