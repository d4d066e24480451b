/*
 * Shows a detail record, with a header of its fields above a paged comment list, and handles
 * liking, registering, sharing, lottery and replies. LoadingData starts the detail request and the
 * first comment page, and handleMessage dispatches each result by its what code into the header,
 * the list or a toast. The mComment request object is shared by the initial load, pull-to-refresh,
 * load-more and the "action.comment" broadcast. Its PageId acts as the cursor: it is reset to 0 on
 * refresh and advanced from each non-empty response. A reply started by goToReply comes back
 * through onActivityResult and is attached to the comment at the position it remembered.
 */
package com.obvivex.active.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obvivex.active.adapter.WelareCommentAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.PostCommentList;
import com.obvivex.active.model.ReplyList;
import com.obvivex.active.model.WelareDetailModel;
import com.obvivex.active.response.CommentListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.NetworkCheckUitl;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;
import com.obvivex.active.view.JustifyTextView;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

public class WelareDetailActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener {
	private int mId;
	private WelareDetailModel mModel;

	private CircleImageView mHeadImage;
	private TextView mNameTv, mReadCount, mTime, mLimitPeople, mHadRegister,
			mWelareTime, mLottery, mAboutTv, mRegisiterTv, name_desc, comment;
	private WebView mWelareDesc;
	private JustifyTextView mContent;
	private ImageView mShare, mAboutCount, mActiveOver;
	private PullToRefreshLayout refresh_view;

	/**
	 * This is the paging request reused for every comment load. LoadingData must create it before
	 * any refresh, load-more or broadcast reads it.
	 */
	private PostCommentList mComment;

	private LinearLayout mBottom;
	private RelativeLayout mRegisterRL;
	private WelareCommentAdapter mAdapter;
	private List<CommentList> mList;

	private View mHeader, mNo_comment;
	private RefreshAndLoadListView mListView;

	public int ADDCOMMENT = 2;
	/**
	 * This is the request code for ReplyToActivity; onActivityResult accepts a reply only under
	 * this code.
	 */
	private int REPLY_NUM = 3;
	/**
	 * This is the comment index saved by goToReply and read back in onActivityResult.
	 */
	private int mPosition;

	private BroadCastComment mCast = new BroadCastComment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);

		// Both views are inflated without a parent. The header is attached in initHeadView, and
		// the no-comment view is added and removed as the list footer.
		mHeader = mInflater.inflate(R.layout.welare_detail_head, null);
		mNo_comment = mInflater.inflate(R.layout.no_comment, null);

		mShare = (ImageView) findViewById(R.id.share);
		mRegisterRL = (RelativeLayout) findViewById(R.id.RegisterRL);
		mAboutCount = (ImageView) findViewById(R.id.aboutCount);
		mAboutTv = (TextView) findViewById(R.id.aboutTv);
		mRegisiterTv = (TextView) findViewById(R.id.regisiterTv);
		mBottom = (LinearLayout) findViewById(R.id.bottom);
		comment = (TextView) findViewById(R.id.comment);

		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		// mListView must already be assigned here, because initHeadView calls addHeaderView on it.
		initHeadView();

		mAdapter = new WelareCommentAdapter(this, mList);
		mListView.setAdapter(mAdapter);

		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting PageId to 0 makes the 104 handler clear the list before adding the new
				// page, so a refresh replaces the comments rather than appending. The detail is
				// reloaded as well.
				mComment.PageId = 0;
				AsyncManager.getCommentListTask(WelareDetailActivity.this,
						mComment);
				AsyncManager.startGetlWelareDetailByIdTask(
						WelareDetailActivity.this, mId);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Load-more sends whatever PageId the last non-empty response stored.
				AsyncManager.getCommentListTask(WelareDetailActivity.this,
						mComment);
			}
		});

		registerBroadCast();
	}

	private void registerBroadCast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.comment");
		// The receiver registered here is unregistered in onDestroy.
		registerReceiver(mCast, filter);
	}

	private void initHeadView() {
		mHeadImage = (CircleImageView) mHeader.findViewById(R.id.headImage);
		mNameTv = (TextView) mHeader.findViewById(R.id.nameTv);
		mLottery = (TextView) mHeader.findViewById(R.id.lottery);
		mReadCount = (TextView) mHeader.findViewById(R.id.readCount);
		mTime = (TextView) mHeader.findViewById(R.id.time);
		mContent = (JustifyTextView) mHeader.findViewById(R.id.content);
		mLimitPeople = (TextView) mHeader.findViewById(R.id.limitPeople);
		mHadRegister = (TextView) mHeader.findViewById(R.id.hadRegister);
		mWelareTime = (TextView) mHeader.findViewById(R.id.welareTime);
		mWelareDesc = (WebView) mHeader.findViewById(R.id.WelareDesc);
		mActiveOver = (ImageView) mHeader.findViewById(R.id.activeOver);
		mListView.addHeaderView(mHeader);
	}

	private void initData() {
		ViewFactory.loadImageForUrl(mHeadImage, mModel.ImgUrl);
		mNameTv.setText(mModel.UserName);
		mReadCount.setText("" + mModel.ReadCount);
		mTime.setText(DateUtil.diff(mModel.CreateTime));
		mContent.setText(mModel.Title);
		mLimitPeople
				.setText(getString(R.string.maxPeople, mModel.MaxPeople));
		mHadRegister.setText(getString(R.string.hasPeople,
				mModel.CurrentCount));
		mWelareTime
				.setText(getString(
						R.string.welareTime,
						DateUtil.timestampToDateYYYY_MM_DD_4(mModel.StartTime),
						DateUtil.timestampToDateYYYY_MM_DD_4(mModel.EndTime)));
		// Content is rendered as HTML with a null base URL.
		mWelareDesc.loadDataWithBaseURL(null, mModel.Content, "text/html", "utf-8", null);

		if (!mModel.IsAvailable) {
			mActiveOver.setVisibility(View.VISIBLE);
		} else {
			mActiveOver.setVisibility(View.GONE);
		}

		mBottom.setVisibility(View.VISIBLE);
		mShare.setVisibility(View.VISIBLE);
		mLottery.setVisibility(View.VISIBLE);
		if (mModel.IsPraise)
			mAboutCount.setImageResource(R.mipmap.focus_detail_solid);
		else
			mAboutCount.setImageResource(R.mipmap.focus_detail);

		if (mModel.IsEnroll) {
			mRegisiterTv.setText("我已报名");
			mRegisterRL.setEnabled(false);
			mRegisiterTv.setTextColor(getResources().getColor(R.color.text_blak));
			mRegisterRL.setBackgroundResource(R.color.gray_bb);
		}

		// This block runs after the enrolled check, so when both apply AvailableReason replaces
		// the enrolled text.
		if (!mModel.IsAvailable) {
			mRegisiterTv.setText(mModel.AvailableReason);
			mRegisiterTv.setTextColor(getResources().getColor(R.color.text_blak));
			mRegisterRL.setBackgroundResource(R.color.gray_bb);
			mRegisterRL.setEnabled(false);
		}

		mAboutTv.setText(mModel.PraiseCount + "");

	}

	@Override
	public void LoadingData() {
		// The first comment request asks for page 0 with 20 rows, ToId mId and Type 6. The
		// progress dialog is dismissed by case 104 or 105.
		mList = new ArrayList<CommentList>();

		mId = getIntent().getIntExtra("Id", 0);
		AsyncManager.startGetlWelareDetailByIdTask(this, mId);

		mComment = new PostCommentList();
		mComment.PageId = 0;
		mComment.Row = 20;
		mComment.ToId = mId;
		mComment.Type = 6;
		showProgressDialog("玩命加载中……");
		AsyncManager.getCommentListTask(this, mComment);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_detail_welare;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1246:
			mModel = (WelareDetailModel) msg.obj;
			// The lottery click is wired only once a detail exists, since onClick's lottery branch
			// reads mModel.Id.
			mLottery.setOnClickListener(this);
			initData();
			break;
		case 306:
			showToast(msg.obj);
			break;
		case 6622:
			dismissProgressDialog();
			showToast("报名成功");
			mRegisiterTv.setText(getString(R.string.had_register));
			mRegisterRL.setEnabled(false);
			mRegisiterTv.setTextColor(getResources().getColor(R.color.text_blak));
			mRegisterRL.setBackgroundResource(R.color.gray_bb);
			// The count is shown as CurrentCount + 1 without changing mModel; for example, 12 is
			// displayed as 13. The next detail result rebinds it from the new model.
			mHadRegister.setText(getString(R.string.hasPeople,
					mModel.CurrentCount + 1));
			break;
		case 10976:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 1504:
			showToast(msg.obj);
			break;
		case 563:
			// IsPraise is set only when this result arrives; foucsLL uses it to block a second
			// like.
			if (mModel != null)
				mModel.IsPraise = true;
			showToast("点赞成功");
			break;
		case 104:
			dismissProgressDialog();
			// The list is cleared only on a page-0 result, so refreshed data replaces the old list
			// while later pages append to it.
			if (ContextUtil.hasItems(mList) && mComment.PageId == 0) {
				mList.clear();
				mAdapter.notifyDataSetChanged();
			}

			CommentListRes res = (CommentListRes) msg.obj;
			if (ContextUtil.hasItems(res.models)) {
				mNo_comment.setVisibility(View.GONE);
				mList.addAll(res.models);
				// The cursor takes res.mStartIndex from the response as given, for the next
				// load-more or broadcast reload.
				mComment.PageId = res.mStartIndex;
				mAdapter.notifyDataSetChanged();
				if (mModel != null)
					mModel.CommentCount = res.mDataCount;
				comment.setText("" + res.mDataCount);

				// Any footer present is taken to be the no-comment view and removed once comments
				// exist.
				if (mListView.getFooterViewsCount() > 0)
					mListView.removeFooterView(mNo_comment);

			} else {
				// Empty page: shows a toast when hasItems(mList) holds. Otherwise it adds the
				// no-comment footer, at most once.
				if (ContextUtil.hasItems(mList))
					showToast(getString(R.string.no_more_data));
				else if (mListView.getFooterViewsCount() == 0)
					mListView.addFooterView(mNo_comment);
			}
			// Both finish calls are needed because the same handler serves refresh and load-more
			// and cannot tell which one started the request.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 105:
			dismissProgressDialog();
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.share:
			showShare();
			break;
		case R.id.commentLL:
			bundle.putInt("ToidId", mModel.Id);
			bundle.putInt("WelareId", 6);
			ContextUtil.alterActivity(this, PublishCommentActivity.class, bundle);
			break;
		case R.id.foucsLL:
			// A missing model, an existing like and being offline all return early with the same
			// toast.
			if (mModel == null || mModel.IsPraise || !NetworkCheckUitl.isOnline(this)) {
				showToast("您已经点过赞了");
				return;
			}

			// The count and icon update before the request returns; for example, a PraiseCount of
			// 7 displays 8. mModel.PraiseCount itself stays unchanged.
			mAboutTv.setText("" + (mModel.PraiseCount + 1));
			mAboutCount.setImageResource(R.mipmap.focus_detail_solid);
			AsyncManager.getPariseTask(this, mModel.Id, Constants.WELARE_PRISE);
			break;
		case R.id.RegisterRL:
			showProgressDialog("正在报名……");
			// The progress dialog is closed by result 6622 or 10976.
			AsyncManager.startWelareRegisterTask(this, mModel.Id);
			break;
		case R.id.lottery:
			bundle.putInt("Id", mModel.Id);
			ContextUtil.alterActivity(this, LotteryActivity.class, bundle);
			break;
		}
	}

	public void goToReply(int replyUserId, int toId, int position, String toUserName,
			boolean isReplyTopic) {
		mPosition = position;
		Bundle bundle = new Bundle();
		bundle.putString("Username", toUserName);
		// ReplyUserId is sent only for replies to a user; a reply to the topic passes just
		// Username and ToId.
		if (!isReplyTopic)
			bundle.putInt("ReplyUserId", replyUserId);
		bundle.putInt("ToId", toId);
		ContextUtil.alterActivityForResult(this, ReplyToActivity.class,
				bundle, REPLY_NUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A reply is kept only for RESULT_OK under REPLY_NUM. It is appended to the mReplyLists of
		// the comment at mPosition.
		if (resultCode == RESULT_OK && requestCode == REPLY_NUM) {
			if (data.getExtras() != null) {
				ReplyList replyModel = (ReplyList) data
						.getSerializableExtra("Model");
				mList.get(mPosition).mReplyLists.add(replyModel);
				mAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showShare() {
		String titleUrl = "http://www.share-site.example/share/WelfareActive/" + mModel.Id;

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(mModel.Title);
		oks.setTitleUrl(titleUrl);
		oks.setText("本头条由 " + mModel.UserName + " 发布");
		// When StringUtil.isNull reports no ImgUrl, Constants.SHARE_DEFULT_IMAGE is shared
		// instead.
		if (StringUtil.isNull(mModel.ImgUrl))
			oks.setImageUrl(Constants.SHARE_DEFULT_IMAGE);
		else
			oks.setImageUrl(mModel.ImgUrl);
		oks.setUrl(titleUrl);
		oks.setComment("好啊");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("www.share-site.example");
		oks.show(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with registerBroadCast in onCreate.
		unregisterReceiver(mCast);
	}

	class BroadCastComment extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads comments with mComment as it stands, without resetting PageId. The result
			// goes through case 104 and appends unless PageId is still 0.
			AsyncManager.getCommentListTask(WelareDetailActivity.this, mComment);
		}

	}

}
