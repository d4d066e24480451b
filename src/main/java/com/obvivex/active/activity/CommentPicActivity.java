/*
 * Shows one picture-wall entry and its comments: a header built from the PicWall passed in the
 * "wall" extra, then a paged, pull-to-refresh list of comments. LoadingData builds one
 * PostCommentList request, and onRefresh and onLoadMore keep reusing it. AsyncManager replies come
 * back through handleMessage, which adds pages, moves the page index forward and shows or hides
 * the empty-list footer. Tapping the publish text opens CommentActivity for a result and posts the
 * returned text as a new comment. A CommentList delivered with message 101 is inserted at the top
 * of the list.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.adapter.CommentAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.PicWall;
import com.obvivex.active.model.PostCommentList;
import com.obvivex.active.model.PostCommentModel;
import com.obvivex.active.response.CommentListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

public class CommentPicActivity extends BaseActivity implements Handler.Callback{
	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListView;
	private View mHeader,mCommentView;
	private PicWall mWall;
	private List<CommentList> mList;
	private CommentAdapter mAdapter;
	private PostCommentList mModel;
	/**
	 * Request code for CommentActivity; onActivityResult acts only on results carrying it.
	 */
	private int COMMENTBACK = 0x04;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mList = new ArrayList<CommentList>();
		// Empty-state view, attached as a list footer only while no comments are loaded.
		mCommentView = mInflater.inflate(R.layout.no_comment,null);
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		initHeader();
		mAdapter = new CommentAdapter(this, mList, Constants.PUBLIC_ACTIVE);
		mListView.setAdapter(mAdapter);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting to 0 makes handleMessage clear the old list before adding the first
				// page.
				mModel.PageId = 0;
				AsyncManager.getCommentListTask(CommentPicActivity.this, mModel);
			}
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Reuses the PageId left by the previous reply, so the next page starts where the
				// last one ended.
				AsyncManager.getCommentListTask(CommentPicActivity.this, mModel);
			}
		});
	}
	/**
	 * Needs mWall already set by LoadingData, or the field reads below fail; the header is
	 * attached as a list header, so it scrolls with the comments.
	 */
	private void initHeader(){
		mHeader = mInflater.inflate(R.layout.pic_head,null);
		ImageView imageview = (ImageView) mHeader.findViewById(R.id.photo);
		TextView tip_tv = (TextView) mHeader.findViewById(R.id.tip_tv);
		TextView publishcomment = (TextView) mHeader.findViewById(R.id.publishcomment);
		RelativeLayout onBack = (RelativeLayout) mHeader.findViewById(R.id.onBack);
		publishcomment.setTextColor(ContextUtil.createSelector(this, R.color.gray, R.color.blue));
		ViewFactory.loadImageForUrl(imageview, mWall.ImgUrl);
		tip_tv.setText(getResources().getString(R.string.pic_tip, mWall.UserName,DateUtil.timestampToDateYYYYMMdd2(mWall.CreateTime)));
		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putString("url", mWall.ImgUrl);
				ContextUtil.alterActivity(CommentPicActivity.this, ShowImageActivity.class,bundle);
			}
		});
		publishcomment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ContextUtil.alterActivityForResult(CommentPicActivity.this, CommentActivity.class,null,COMMENTBACK);
			}
		});
		onBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		mListView.addHeaderView(mHeader);
	}
	@Override
	public void LoadingData() {
		// Builds the shared request: page 0, 20 rows, aimed at the wall's Id with Type 2; the
		// refresh listeners later change this same object.
		mWall = (PicWall) getIntent().getSerializableExtra("wall");
		mModel = new PostCommentList();
		mModel.PageId = 0;
		mModel.Row = 20;
		mModel.ToId = mWall.Id;
		mModel.Type = 2;
		showProgressDialog(getString(R.string.loading));
		AsyncManager.getCommentListTask(this, mModel);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_pic_detail;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 101:
			dismissProgressDialog();
			CommentList Comment =(CommentList) msg.obj;
			// The new comment's image URL comes from the stored base info under key ImgUrl, or is
			// an empty string if that is absent.
			Comment.mImgUrl = PreferenceUtils.getBaseInfo().getString("ImgUrl", "");
			mList.add(0,Comment);
			// Guarded by the footer count, so removeFooterView is not called when no footer is
			// attached.
			if(mListView.getFooterViewsCount() > 0){
				mListView.removeFooterView(mCommentView);
			}
			mAdapter.notifyDataSetChanged();
			break;
		case 104:
			dismissProgressDialog();
			// A page index of 0 means a first load or a pull-to-refresh, so the old comments are
			// dropped before the new page is added.
			if(mModel.PageId == 0){
				mList.clear();
				mAdapter.notifyDataSetChanged();
			}
			CommentListRes res = (CommentListRes) msg.obj;
			//刷新
			if(ContextUtil.hasItems(res.models)){
				mList.addAll(res.models);
				mAdapter.notifyDataSetChanged();
				// The next load-more sends whatever start index this reply reported.
				mModel.PageId = res.mStartIndex;
				if(mListView.getFooterViewsCount() > 0){
					mListView.removeFooterView(mCommentView);
				}
			}
			else if(ContextUtil.hasItems(mList)){
				showToast(getString(R.string.no_more_data));
				if(mListView.getFooterViewsCount() > 0){
					mListView.removeFooterView(mCommentView);
				}
			}
			else if(mListView.getFooterViewsCount() == 0){
				mListView.addFooterView(mCommentView);
			}
			// Both finishers run because the handler does not track whether a refresh or a
			// load-more started the request.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 105:
			dismissProgressDialog();
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;}
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is read only after both checks; any result other than RESULT_OK posts nothing.
		if(resultCode == RESULT_OK && requestCode == COMMENTBACK){
			String text = data.getStringExtra("text");
			final PostCommentModel model = new PostCommentModel();
			model.Content = text;
			model.Type = 2;
			model.ToId = mWall.Id;
			showProgressDialog("正在提交评论……");
			AsyncManager.startCommentTask(this, model);
		}
	}
}
