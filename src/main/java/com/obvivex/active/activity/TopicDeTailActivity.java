/*
 * Shows one topic with its comments, fetching the detail and paged comments through AsyncManager
 * and handling the results in handleMessage. LoadingData reads the topic id from the intent,
 * builds the shared PostCommentList request (page 0, 10 rows, type 7) and starts both fetches.
 * Pull-to-refresh resets the request's PageId and fetches both again, while load-more reuses the
 * PageId stored from the last response. The detail result fills the header view and the praise
 * bar, and comment pages are appended to mList, which the adapter shares. An "action.comment"
 * broadcast fetches comments again, and a reply returned from ReplyToActivity is appended to the
 * comment at the remembered position.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obvivex.active.adapter.TopicCommentAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.PostCommentList;
import com.obvivex.active.model.ReplyList;
import com.obvivex.active.model.TopicDetailModel;
import com.obvivex.active.response.CommentListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题详情
 * 
 */
public class TopicDeTailActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener {
	private ImageView mParise_iv;
	private TextView mLook, mComment_tv, mParise_tv, mTitle, mSchoolName, mTime,
			mContent, mTotal, mTopicId;
	private CircleImageView mHead_image;
	private LinearLayout mImageListLL, mBottomAll;
	private View mHeadView, mNo_comment;
	private TopicCommentAdapter mAdapter;
	private RefreshAndLoadListView mListView;
	private TopicDetailModel mModel;
	private PostCommentList mComment;
	private List<CommentList> mList;
	private LinearLayout.LayoutParams mParams = null;
	private PullToRefreshLayout refresh_view;
	private BroadCastComment mCast = new BroadCastComment();
	/**
	 * REPLY_NUM is the request code for ReplyToActivity, mPosition is the index of the comment
	 * awaiting a reply, and mWidth is scratch space for sizing thumbnails.
	 */
	private int mId, mWidth, REPLY_NUM = 3, mPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		// The header is inflated without a parent and attached to the list in initHeadView, so it
		// must exist before that call.
		mHeadView = mInflater.inflate(R.layout.topic_detail_head, null);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		// Runs after mListView is found, because initHeadView adds the header to it.
		initHeadView();
		mAdapter = new TopicCommentAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// A PageId of 0 makes the comment result handler clear the old list before it adds
				// the first page.
				mComment.PageId = 0;
				AsyncManager.getCommentListTask(TopicDeTailActivity.this,
						mComment);
				AsyncManager
						.startTopicDetailTask(TopicDeTailActivity.this, mId);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Sends mComment with the PageId that the last comment response stored, so the
				// next page is fetched.
				AsyncManager.getCommentListTask(TopicDeTailActivity.this,
						mComment);
			}
		});

		mComment_tv = (TextView) findViewById(R.id.comment_tv);
		mParise_tv = (TextView) findViewById(R.id.parise_tv);
		mParise_iv = (ImageView) findViewById(R.id.parise_iv);
		mBottomAll = (LinearLayout) findViewById(R.id.bottom);
		registerBroadCast();
	}

	private void registerBroadCast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.comment");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(mCast, intentFilter);
	}

	private void initHeadView() {
		mHead_image = (CircleImageView) mHeadView.findViewById(R.id.head_image);
		mTitle = (TextView) mHeadView.findViewById(R.id.title);
		mSchoolName = (TextView) mHeadView.findViewById(R.id.SchoolName);
		mTime = (TextView) mHeadView.findViewById(R.id.time);
		mContent = (TextView) mHeadView.findViewById(R.id.content);
		mImageListLL = (LinearLayout) mHeadView.findViewById(R.id.imageListLL);
		mLook = (TextView) mHeadView.findViewById(R.id.look);
		mTotal = (TextView) mHeadView.findViewById(R.id.total);
		mTopicId = (TextView) mHeadView.findViewById(R.id.topicId);
		mNo_comment = (View) mHeadView.findViewById(R.id.no_comment);
		// The click is handled in onClick, which reads mModel, so the target is known only after
		// the detail has loaded.
		mHead_image.setOnClickListener(this);
		mListView.addHeaderView(mHeadView);
	}

	@Override
	public void LoadingData() {
		mList = new ArrayList<CommentList>();
		// Defaults to 0 when the intent has no "Id" extra.
		mId = getIntent().getIntExtra("Id", 0);
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startTopicDetailTask(TopicDeTailActivity.this, mId);
		mComment = new PostCommentList();
		mComment.PageId = 0;
		mComment.Row = 10;
		mComment.ToId = mId;
		// The same value 7 is passed as "WelareId" when a new comment is published.
		mComment.Type = 7;
		AsyncManager.getCommentListTask(TopicDeTailActivity.this, mComment);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_detail_topic;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 14814:
			dismissProgressDialog();
			mModel = (TopicDetailModel) msg.obj;
			initData();
			break;
		case 104:
			dismissProgressDialog();
			// Old items are dropped only when the request started from page 0 (first load or
			// refresh). For a later page the new items are appended.
			if (ContextUtil.hasItems(mList) && mComment.PageId == 0) {
				mList.clear();
				mAdapter.notifyDataSetChanged();
			}
			CommentListRes res = (CommentListRes) msg.obj;
			if (ContextUtil.hasItems(res.models)) {
				mList.addAll(res.models);
				mNo_comment.setVisibility(View.GONE);
				mAdapter.notifyDataSetChanged();
				// The response's mStartIndex becomes the cursor for the next load-more.
				mComment.PageId = res.mStartIndex;
				mComment_tv.setText("" + res.mDataCount);
			} else {
				// An empty page after earlier items means the end of the data. With no items at
				// all, the no-comment placeholder is shown.
				if (ContextUtil.hasItems(mList)) {
					showToast(getString(R.string.no_more_data));
				} else {
					showToast(getString(R.string.load_complete));
					mNo_comment.setVisibility(View.VISIBLE);
				}
			}
			// Both indicators are finished, so the indicator stops whether a pull or a load-more
			// started the request.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 563:
			showToast("点赞成功");
			// Shows the loaded count plus one and marks mModel as praised.
			mModel.IsPraise = true;
			mParise_tv.setText("" + (mModel.PraiseCount + 1));
			mParise_iv.setImageResource(R.mipmap.focus_detail_solid);
			break;
		// On failure the message is shown and both refresh indicators are stopped, so neither
		// keeps spinning.
		case 105:
			dismissProgressDialog();
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 19168:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 306:
			showToast(msg.obj);
			break;
		}
		return true;
	}

	private void initData() {
		mBottomAll.setVisibility(View.VISIBLE);
		ViewFactory.loadImageForUrl(mHead_image, mModel.ImgUrl);
		mTitle.setText(mModel.UserName);
		mSchoolName.setText("" + mModel.SchoolName);
		mTime.setText(DateUtil.diff(mModel.CreateTime));
		mContent.setText(mModel.Content);
		mLook.setText("" + mModel.ReadCount);
		mTopicId.setText(getString(R.string.id, mModel.Id));
		// Clears the thumbnails first so that a refresh that reloads the detail does not add
		// duplicates.
		mImageListLL.removeAllViews();
		for (int i = 0; i < mModel.ImgList.size(); i++) {
			// 最多只显示3张图片
			if (i > (3 - 1))
				break;
			ImageView tempImag = new ImageView(this);
			// Sizes come from the screen width W. With W = 1080px and 1dp = 3px: one image gives
			// mWidth 1020 and a square of 510 + 60 = 570px; two give (1080 - 120) / 2 = 480px
			// each; three or more give (1080 - 150) / 3 = 310px each. Every size adds 5dp margins
			// on both sides.
			if (mModel.ImgList.size() == 1) {
				mWidth = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(this, 20);
				mParams = new LinearLayout.LayoutParams(mWidth / 2
						+ ContextUtil.dp2px(this, 20), mWidth / 2
						+ ContextUtil.dp2px(this, 20));
				mParams.leftMargin = ContextUtil.dp2px(this, 5);
				mParams.rightMargin = ContextUtil.dp2px(this, 5);
			} else if (mModel.ImgList.size() == 2) {
				mWidth = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(this, 40);
				mParams = new LinearLayout.LayoutParams(mWidth / 2,
						mWidth / 2);
				mParams.leftMargin = ContextUtil.dp2px(this, 5);
				mParams.rightMargin = ContextUtil.dp2px(this, 5);
			} else {
				mWidth = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(this, 50);
				mParams = new LinearLayout.LayoutParams(mWidth / 3,
						mWidth / 3);
				mParams.leftMargin = ContextUtil.dp2px(this, 5);
				mParams.rightMargin = ContextUtil.dp2px(this, 5);
			}
			tempImag.setLayoutParams(mParams);
			tempImag.setScaleType(ImageView.ScaleType.CENTER_CROP);

			ViewFactory
					.loadImageForUrl(tempImag, mModel.ImgList.get(i).Thumbnail);
			// The tag holds the index, so the click opens ViewPagerActivity on that image with the
			// whole list.
			tempImag.setTag(i);
			tempImag.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(TopicDeTailActivity.this,
							ViewPagerActivity.class);
					intent.putExtra("list", (Serializable) mModel.ImgList);
					Bundle b = new Bundle();
					b.putInt("Position", (Integer) v.getTag());
					intent.putExtras(b);
					startActivity(intent);
				}
			});
			if (mModel.ImgList.size() == 0)
				break;
			mImageListLL.addView(tempImag, mImageListLL.getChildCount());
		}
		// Only three thumbnails are drawn, so a total label is shown from three images up. For
		// example, five images show three thumbnails and "共5张".
		if (mModel.ImgList.size() >= 3) {
			mTotal.setVisibility(View.VISIBLE);
			mTotal.setText("共" + mModel.ImgList.size() + "张");
		} else {
			mTotal.setVisibility(View.GONE);
		}
		if (mModel.IsPraise) {
			mParise_iv.setImageResource(R.mipmap.focus_detail_solid);
		} else {
			mParise_iv.setImageResource(R.mipmap.focus_detail);
		}
		mParise_tv.setText("" + mModel.PraiseCount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens PublishCommentActivity for this topic, with type 7 matching the Type of the
		// comment request.
		case R.id.commentLL:
			Bundle b = new Bundle();
			b.putInt("ToidId", mModel.Id);
			b.putInt("WelareId", 7);
			ContextUtil.alterActivity(this, PublishCommentActivity.class, b);
			break;
		case R.id.pariseLL:
			// Sends a praise request only when the topic is not yet praised. The success result
			// then sets IsPraise.
			if (!mModel.IsPraise) {
				AsyncManager.getPariseTask(this, mModel.Id,
						Constants.TOPIC_PRISE);
			} else {
				showToast("您已经点过赞了");
			}
			break;
		case R.id.shareLL:
			showShare();
			break;
		case R.id.head_image:
			// RoleId picks the profile screen: 1 opens SelfInfoActivity under "userId", 2 to 6
			// open GroupInfoActivity, and 7 opens BusinessDetailsActivity, both under "Id". Any
			// other value does nothing.
			if (mModel.RoleId == 1) {
				Bundle b1 = new Bundle();
				b1.putInt("userId", mModel.UserId);
				ContextUtil.alterActivity(this, SelfInfoActivity.class, b1);
			} else if (mModel.RoleId == 2
					|| mModel.RoleId == 3
					|| mModel.RoleId == 4
					|| mModel.RoleId == 5
					|| mModel.RoleId == 6) {
				Bundle b2 = new Bundle();
				b2.putInt("Id", mModel.UserId);
				ContextUtil.alterActivity(this, GroupInfoActivity.class, b2);
			} else if (mModel.RoleId == 7) {
				Bundle b3 = new Bundle();
				b3.putInt("Id", mModel.UserId);
				ContextUtil.alterActivity(this, BusinessDetailsActivity.class,
						b3);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Puts the comment count from the last loaded detail into the result. Until the detail
		// arrives, no result is set here.
		if (mModel != null) {
			Bundle b = new Bundle();
			b.putInt("CommentCount", mModel.CommentCount);
			setResult(RESULT_OK, new Intent().putExtras(b));
		}
		super.onResume();
	}

	private void showShare() {

		// The share link ends with the topic id.
		String url = "http://www.topicshare.example/share/Dynamic/" + mModel.Id;
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(mModel.UserName);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText("本头条由 " + mModel.SchoolName + " " + mModel.UserName + " 发布");
		// 分享图片，没有头像时使用默认图片
		if (StringUtil.isNull(mModel.ImgUrl)) {
			oks.setImageUrl("https://cdn.topicshare.example/logofenxiang.png");
		} else {
			oks.setImageUrl(mModel.ImgUrl);
		}
		// url是分享内容的链接
		oks.setUrl(url);
		// comment是我对这条分享的评论
		oks.setComment("好啊");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("www.topicshare.example");

		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Requests comments with mComment as it stands, so it reuses the PageId from the last response
	 * and does not reset it to 0.
	 */
	class BroadCastComment extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			AsyncManager.getCommentListTask(TopicDeTailActivity.this, mComment);
		}
	}

	/**
	 * 跳转到回复
	 * 
	 * @param replyUserId
	 * @param toId
	 */
	public void goToReply(int replyUserId, int toId, int position, String toUserName,
			boolean isReplyTopic) {
		// Remembered so that onActivityResult can find the comment that receives the reply.
		mPosition = position;
		Bundle b = new Bundle();
		b.putString("Username", toUserName);
		// When replying to the topic itself, ReplyUserId is left out and only the user name and
		// ToId are passed.
		if (!isReplyTopic) {
			b.putInt("ReplyUserId", replyUserId);
		}
		b.putInt("ToId", toId);
		ContextUtil.alterActivityForResult(this, ReplyToActivity.class, b,
				REPLY_NUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REPLY_NUM) {
				if (data.getExtras() != null) {
					ReplyList rep = (ReplyList) data.getSerializableExtra("Model");
					// Adds the returned reply to the comment at mPosition and redraws the list.
					// This relies on mPosition still pointing at the same comment.
					mList.get(mPosition).mReplyLists.add(rep);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mCast);
	}
}
