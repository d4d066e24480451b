package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvivex.active.adapter.VoteAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.VoteModel;
import com.obvivex.active.response.VoteListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票: the candidates of the activity given as "Id". The user picks one in the list and votes
 * with the button below it. After a successful vote the screen returns RESULT_OK with an Intent
 * without extras, so the caller loads the activity again.
 */
public class VoteActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	/**
	 * The candidate picked in the list, or the one already voted for. VoteAdapter sets it.
	 */
	public VoteModel mModel;
	/**
	 * Row of the candidate voted for, set by VoteAdapter when it binds that row.
	 */
	public int mPosition = -1;

	private List<VoteModel> mList;
	private VoteAdapter mAdapter;
	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListView;
	private View mNone;
	private TextView mVoteTip;
	private Button mVoteBt;
	private int activeId;
	/**
	 * Start index of the next page: 0 for the first page, then the server's mStartIndex.
	 */
	private int pageId = 0;
	private int row = 10;
	/**
	 * True once the list has shown a candidate the user voted for.
	 */
	private boolean mHadVote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		mNone = findViewById(R.id.empty_tip);
		mVoteTip = (TextView) findViewById(R.id.vote_tip);
		mVoteBt = (Button) findViewById(R.id.vote_bt);
		mVoteBt.setOnClickListener(this);
		mAdapter = new VoteAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pageId = 0;
				AsyncManager.startVoteListTask(VoteActivity.this, pageId, row, activeId);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				AsyncManager.startVoteListTask(VoteActivity.this, pageId, row, activeId);
			}
		});
	}

	@Override
	public void LoadingData() {
		mList = new ArrayList<VoteModel>();
		activeId = getIntent().getIntExtra("Id", 0);
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startVoteListTask(this, pageId, row, activeId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_vote;
	}

	/**
	 * Shows, under the list, whom the user voted for (mModel) and locks the vote button. VoteAdapter
	 * calls it each time it binds the voted row, so it only sets state.
	 */
	public void showPopWindow() {
		mHadVote = true;
		if (mModel != null) {
			mVoteTip.setText("您已投票给 " + mModel.Number + "号 " + mModel.Name);
			mVoteTip.setVisibility(View.VISIBLE);
		}
		mVoteBt.setText("已投票");
		mVoteBt.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vote_bt:
			if (mHadVote) {
				showToast("您已经投过票了");
			} else if (mModel == null) {
				showToast("请先选择投票对象");
			} else {
				showProgressDialog("正在投票……");
				AsyncManager.startVoteTask(this, mModel.Id, activeId);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 16733:
			dismissProgressDialog();
			// Only a first-page reply replaces the rows; later pages append.
			if (pageId == 0) {
				mList.clear();
			}
			VoteListRes res = (VoteListRes) msg.obj;
			if (ContextUtil.hasItems(res.models)) {
				mList.addAll(res.models);
				pageId = res.mStartIndex;
			} else if (ContextUtil.hasItems(mList)) {
				showToast(getString(R.string.no_more_data));
			}
			mAdapter.notifyDataSetChanged();
			mNone.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 16990:
			dismissProgressDialog();
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 25437:
			showToast("投票成功");
			// No extras: the caller fetches the activity again to show the new vote state.
			setResult(RESULT_OK, new Intent());
			// The list is loaded again for the server's ticket counts, ranks and IsVote.
			pageId = 0;
			AsyncManager.startVoteListTask(this, pageId, row, activeId);
			break;
		case 25694:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		default:
			break;
		}
		return true;
	}
}
