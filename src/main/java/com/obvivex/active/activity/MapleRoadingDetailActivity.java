/*
 * Shows one talk-about post with its images above a paged list of its comments, and lets the user
 * praise the post or add a comment. LoadingData starts two requests at once, one for the post
 * detail and one for the first comment page, and each result comes back through handleMessage
 * under its own message code. The post sits in a list header that stays hidden until its detail
 * arrives. Comments live in lists and are paged with pageId: each comment response advances it,
 * and each refresh or posted comment resets it to 0.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.adapter.DiaryCommentListAdapter;
import com.obvivex.active.adapter.ImgGridAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.PostCommentList;
import com.obvivex.active.model.PostCommentModel;
import com.obvivex.active.model.TalkAbout;
import com.obvivex.active.response.CommentListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.NetworkCheckUitl;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.ImgGridView;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MapleRoadingDetailActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private RefreshAndLoadListView mListView;
	private PullToRefreshLayout refresh_view;
	private TextView mParise_tv,mComment_tv;

	private ImageView diary_parise_iv;
	private View mHead;
	private RelativeLayout diary_parise, diary_comment;
	private TalkAbout model;
	private TextView mReadCount, mCreate_time, mComment_name,mTitle;
	private ImageView headImage;
	private LinearLayout imageView_layout, bottom_layout;
	/**
	 * Post id read from the "Id" extra, with 1 as the fallback; it is reused as ToId for comment
	 * requests and as the target of the praise call.
	 */
	private int told;
	/**
	 * Assigned only in LoadingData and otherwise changed in place with clear and addAll, so the
	 * adapter built on it keeps seeing every change.
	 */
	private List<CommentList> lists;
	private DiaryCommentListAdapter mAdapter;
	/**
	 * Footer shown only while the post has no comments at all; commentListData adds it and removes
	 * it.
	 */
	private View mNo_comment;
	private static int TALKABOUT_COMMENT = 1002;
	private String mText;
	/**
	 * The same request object is sent for every comment page; only PageId changes between calls.
	 */
	private PostCommentList mModel;
	/**
	 * Start index of the next comment page. 0 means reload from the top; otherwise it holds
	 * mStartIndex from the last non-empty response.
	 */
	private int pageId = 0;
	private int row = 10;
	private ImageView comment_divider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNo_comment = mInflater.inflate(R.layout.no_comment, null);
		refresh_view = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView)findViewById(R.id.listView);

		initHeadView();
		mAdapter = new DiaryCommentListAdapter(lists, this);
		mListView.setAdapter(mAdapter);

		diary_parise_iv = (ImageView) findViewById(R.id.diary_parise_iv);
		mParise_tv = (TextView) findViewById(R.id.diary_parise_tv);
		mComment_tv = (TextView) findViewById(R.id.diary_comment_tv);
		diary_parise = (RelativeLayout) findViewById(R.id.diary_parise);
		diary_comment = (RelativeLayout) findViewById(R.id.diary_comment);
		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);

		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting to 0 makes commentListData clear the old rows when this response
				// arrives.
				pageId = 0;
				mModel.PageId = pageId;
				AsyncManager.getCommentListTask(MapleRoadingDetailActivity.this, mModel);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Sends the index saved from the previous response, so the next rows are appended.
				mModel.PageId = pageId;
				AsyncManager.getCommentListTask(MapleRoadingDetailActivity.this, mModel);
			}
		});
	}

	private void initHeadView() {
		// Inflated without a parent and kept invisible until message 4396 fills it in.
		mHead = mInflater.inflate(R.layout.mapleroadetail_head, null);
		mHead.setVisibility(View.INVISIBLE);
		headImage = (ImageView) mHead.findViewById(R.id.headImage);
		mComment_name = (TextView) mHead.findViewById(R.id.comment_name);
		mCreate_time = (TextView) mHead.findViewById(R.id.road_create_Time);
		mReadCount = (TextView) mHead.findViewById(R.id.readCount);
		mTitle = (TextView) mHead.findViewById(R.id.maple_roadDetail_title);
		comment_divider = (ImageView) mHead.findViewById(R.id.comment_divider);

		imageView_layout = (LinearLayout) mHead.findViewById(R.id.imageView_layout);
		// Added as a list header so the post scrolls together with its comments.
		mListView.addHeaderView(mHead);
	}

	@Override
	public void LoadingData() {
		told = getIntent().getIntExtra("Id", 1);
		lists = new ArrayList<CommentList>();
		// Only the detail responses (4396 or 4414) dismiss this dialog; the comment list response
		// does not.
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startGetTalkAboutDetailTask(this, told);
		mModel = new PostCommentList();
		mModel.ToId = told;
		// Type 16 and ToId together select this post's comments. onActivityResult posts new
		// comments with the same pair.
		mModel.Type = 16;
		mModel.PageId = pageId;
		mModel.Row = row;
		AsyncManager.getCommentListTask(this, mModel);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_mapleroadingdetail;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Click listeners are attached only here, so onClick cannot run before model holds the
		// post.
		case 4396:
			dismissProgressDialog();
			mHead.setVisibility(View.VISIBLE);
			model = (TalkAbout) msg.obj;
			diary_parise.setOnClickListener(this);
			diary_comment.setOnClickListener(this);
			headImage.setOnClickListener(this);
			initBaseData();
			break;
		case 4414:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 100:
		case 306:
			showToast(msg.obj);
			break;
		case 104:
			commentListData(msg);
			break;
		case 101:
			showToast("评论成功");
			// Refetches from page 0, as a refresh does, so the old comments are cleared first.
			pageId = 0;
			mModel.PageId = pageId;
			AsyncManager.getCommentListTask(this, mModel);
			break;
		// On a failed comment page, both spinners are still finished so the pull gesture is
		// released.
		case 105:
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		default:
			break;
		}
		// Returning true marks every message as handled, including codes not listed above.
		return true;
	}

	/**
	 * Clears existing rows only when pageId is 0, which covers the first page, a refresh and a
	 * reload after posting; later pages are appended. On an empty page, the no-comment footer
	 * appears only if nothing is listed, and the footer-count checks stop it from being added
	 * twice or removed when absent. Both spinners are finished on every path.
	 */
	private void commentListData(Message msg) {
		if (ContextUtil.hasItems(lists) && pageId == 0) {
			lists.clear();
			mAdapter.notifyDataSetChanged();
		}
		CommentListRes res = (CommentListRes) msg.obj;
		if
 (ContextUtil.hasItems(res.models)) {
			lists.addAll(res.models);
			// For example, if a page comes back with mStartIndex 10, the next load-more asks for
			// PageId 10.
			pageId = res.mStartIndex;
			mAdapter.notifyDataSetChanged();
			// The comment label takes the server's total mDataCount, not the number of rows loaded
			// so far.
			mComment_tv.setText(getResources().getString(R.string.priase_num, res.mDataCount));

			if (mListView.getFooterViewsCount() > 0) {
				mListView.removeFooterView(mNo_comment);
			}
		} else {
			if (ContextUtil.hasItems(lists)) {
				if (mListView.getFooterViewsCount() > 0) {
					mListView.removeFooterView(mNo_comment);
				}
			} else {
				if (mListView.getFooterViewsCount() == 0) {
					mListView.addFooterView(mNo_comment);
					comment_divider.setVisibility(View.VISIBLE);
				}
			}
		}
		refresh_view.refreshFinish();
		refresh_view.loadMoreFinish();
	}

	private void initBaseData() {
		ViewFactory.loadImageForUrl(headImage, model.ImgUrl);
		mComment_name.setText(model.UserName);
		// CreateTime is multiplied by 1000 because Date takes milliseconds, so 1,500,000,000
		// becomes 1,500,000,000,000.
		mCreate_time.setText(DateUtil.formatDate(new Date(model.CreateTime * 1000), "yyyy/MM/dd HH:mm"));
		// Adds 1 so the count includes this view; for example, ReadCount 41 shows as 42.
		mReadCount.setText(getResources().getString(R.string.readCountStr, model.ReadCount + 1));
		mParise_tv.setText(getResources().getString(R.string.priase_num, model.PraiseCount));
		mComment_tv.setText(getResources().getString(R.string.priase_num, model.CommentCount));
		mTitle.setText(model.Content);
		bottom_layout.setVisibility(View.VISIBLE);

		if (model.IsPraise) {
			diary_parise_iv.setImageResource(R.mipmap.praise_after_b);
		} else {
			diary_parise_iv.setImageResource(R.mipmap.hand_img_b);
		}

		// Cleared first so a repeat call does not stack a second grid.
		imageView_layout.removeAllViews();
		if (ContextUtil.hasItems(model.ImgList)) {
			ImgGridView gridView = new ImgGridView(this);
			gridView.setNumColumns(3);
			// Each of the three columns takes a third of the application's stored width; for
			// example, a width of 1080 gives columns of 360.
			gridView.setColumnWidth(ObvivexApplication.getInstance().width / 3);
			gridView.setVerticalSpacing(ContextUtil.dp2px(this, 10));
			gridView.setHorizontalSpacing(ContextUtil.dp2px(this, 10));
			ImgGridAdapter imgGridAdapter = new ImgGridAdapter(model.ImgList, this);
			gridView.setAdapter(imgGridAdapter);
			imageView_layout.addView(gridView, imageView_layout.getChildCount());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.diary_parise:
			// When offline, the click does nothing and shows no message.
			if (NetworkCheckUitl.isOnline(this)) {
				if (model.IsPraise) {
					showToast("您已经点过赞了");
				} else {
					// The praised state and counter change right after the request starts, without
					// waiting for its result. The count is read back from the label text and
					// incremented, so "7" becomes 8.
					AsyncManager.getPariseTask(this, told, 15);
					model.IsPraise = true;
					diary_parise_iv.setImageResource(R.mipmap.praise_after_b);
					mParise_tv.setText(getString(R.string.priase_num, (Integer.valueOf(mParise_tv.getText().toString()) + 1)));
				}
			}
			break;
		case R.id.diary_comment:
			startActivityForResult(new Intent(this, CommentActivity.class), TALKABOUT_COMMENT);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Posts only on a successful return from the comment screen; a cancelled one sends
		// nothing.
		if (resultCode == RESULT_OK && requestCode == TALKABOUT_COMMENT) {
			if (data.getExtras() != null) {
				// This local model is a new comment request, separate from the field that holds
				// the post.
				PostCommentModel model = new PostCommentModel();
				mText = data.getStringExtra("text");
				model.Content = mText;
				model.Type = 16;
				model.ToId = told;
				// Success comes back as message 101, which reloads the comments from page 0.
				AsyncManager.startCommentTask(this, model);
			}
		}
	}

}
