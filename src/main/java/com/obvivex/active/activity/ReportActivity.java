/*
 * Paged list of reports for one activity, whose id comes from the intent's "Id" extra. LoadingData
 * starts the first request. Pull-to-refresh resets pageId to 0, and load-more reuses the pageId
 * the last response stored; both call AsyncManager.startReportTask with 10 rows. handleMessage
 * appends the returned rows and advances pageId. When a page comes back empty it shows either a
 * placeholder or a no-more-data toast.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.obvivex.active.R;
import com.obvivex.active.adapter.ReportAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.ReportModel;
import com.obvivex.active.response.ReportRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements Handler.Callback {

	private List<ReportModel> mList;
	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListView;
	private ReportAdapter mAdapter;
	/**
	 * Paging cursor sent with each request; 0 asks for the first page, and after each non-empty
	 * page it holds that response's mStartIndex.
	 */
	private int pageId = 0;
	private int row = 10;
	private int activeId;
	private View no_report;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		mAdapter = new ReportAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		no_report = findViewById(R.id.no_report);

		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout incomingView) {
				pageId = 0;
				AsyncManager.startReportTask(ReportActivity.this, pageId, row, activeId);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout incomingView) {
				// Leaves pageId as the last response set it, so this asks for the page after the
				// one already shown.
				AsyncManager.startReportTask(ReportActivity.this, pageId, row, activeId);
			}
		});
	}

	@Override
	public void LoadingData() {
		mList = new ArrayList<ReportModel>();
		activeId = getIntent().getIntExtra("Id", 0);
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startReportTask(this, pageId, row, activeId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_report;
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		case 26461:
			dismissProgressDialog();
			// Old rows are dropped only when the response is for page 0.
			if (ContextUtil.hasItems(mList) && pageId == 0) {
				mList.clear();
			}

			ReportRes reportRes = (ReportRes) msg.obj;

			if (ContextUtil.hasItems(reportRes.models)) { // 有数据
				mList.addAll(reportRes.models);
				pageId = reportRes.mStartIndex;
				mAdapter.notifyDataSetChanged();
				no_report.setVisibility(View.GONE);
			} else { // 没数据
				mAdapter.notifyDataSetChanged();
				if (ContextUtil.hasItems(mList)) { // 如果以前有数据
					showToast(getString(R.string.no_more_data));
				} else {
					no_report.setVisibility(View.VISIBLE);
					((ImageView) no_report.findViewById(R.id.image)).setImageResource(R.mipmap.no_report);
				}
			}
			// Both finish calls run whichever gesture started the request, so neither the refresh
			// nor the load-more indicator is left spinning.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();

			break;
		// Request failed: mList and pageId are untouched, so a later load-more asks for the same
		// page again.
		case 26718:
			dismissProgressDialog();
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		default:
			break;
		}

		return true;
	}
}
