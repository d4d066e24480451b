/*
 * Shows an organizer's profile as a list header above a paged list of comments. LoadingData
 * requests the detail and the first comment page; each result comes back to handleMessage keyed by
 * msg.what. The detail result fills mBusinessBase and mBusinessDetail, which the init methods,
 * onClick, showShare and the chat branch then read, so those need the detail to have loaded first.
 * mCommentModel holds the comment paging state across refresh, load-more and post-submit reloads.
 * Edit actions open other screens with request codes, and onActivityResult and onResume reload or
 * submit what they return.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chat.hx.activity.ChatActivity;
import com.chat.hx.base.DemoHXSDKHelper;
import com.chat.hx.db.UserDao;
import com.chat.hx.domain.User;
import com.obvivex.active.adapter.CommentAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.http.Configurations;
import com.obvivex.active.model.BusinessBase;
import com.obvivex.active.model.BusinessDetail;
import com.obvivex.active.model.BusinessDetailModel;
import com.obvivex.active.model.BusinessListModel;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.PostCommentList;
import com.obvivex.active.model.PostCommentModel;
import com.obvivex.active.response.CommentListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.NetworkCheckUitl;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.JustifyTextView;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主办方详情
 * 
 */
public class BusinessDetailsActivity extends BaseActivity implements Handler.Callback {
	private ImageView mBanner;
	private RatingBar mRoom_ratingbar;
	private TextView mShopName, mLiveness, mSponsorCount, mAddress,
			mSponsor_love, mContact_people,mCommentCount;
	private JustifyTextView mBusiness_decrible;
	private LinearLayout mImageContainer;
	private List<CommentList> mList;
	private int mId;
	private RefreshAndLoadListView mListView;
	private CommentAdapter mAdapter;
	private PullToRefreshLayout refresh_view;
	private ImageView focus_iv;
	private int mDataCount;
	/**
	 * Footer shown only while there are no comments; inflated once so the same instance can be
	 * added and removed.
	 */
	private View mCommentView;
	private int mUserId;
	/**
	 * Filled from the detail by initBusinessModel and passed to the edit screen.
	 */
	private BusinessListModel mModel;
	private RelativeLayout mEditdetail, mEdite_image, mEdite_content;
	/**
	 * Request codes that onActivityResult matches on.
	 */
	private int MODIFY_BUSINESS_DETAIL = 2;
	private int BUSINESS_INTRO = 4;
	private int COMMENTBACK = 3;
	/**
	 * Created in LoadingData; the refresh listener dereferences it, so a refresh needs LoadingData
	 * to have run.
	 */
	private PostCommentList mCommentModel;
	// mBusinessBase 基本信息 mBusinessDetail 详细信息
	public BusinessBase mBusinessBase;
	public BusinessDetail mBusinessDetail;

	private View mHeader;
	/**
	 * Serves as the image-upload request code and as a flag: onClick sets it to 1, and onResume
	 * reloads the detail and clears it.
	 */
	private int UPLOAD_IMG;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		mCommentView = mInflater.inflate(R.layout.no_comment, null);
		mList = new ArrayList<CommentList>();
		mUserId = PreferenceUtils.getBaseInfo().getInt("UserId", 0);
		mModel = new BusinessListModel();
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		// initView adds the header to mListView, so the list view must be looked up first.
		initView();
		// The Type extra defaults to 0 when absent.
		mAdapter = new CommentAdapter(this, mList, getIntent().getIntExtra(
				"Type", 0));
		mListView.setAdapter(mAdapter);
		focus_iv = (ImageView) findViewById(R.id.focus_iv);

		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting to 0 makes handleMessage clear the current comments when the first
				// page returns.
				mCommentModel.PageId = 0;
				// 主办方详情
				AsyncManager.StartBusinessDetailTask(
						BusinessDetailsActivity.this, mId);
				// 评论
				AsyncManager.getCommentListTask(BusinessDetailsActivity.this,
						mCommentModel);
			}

			// Load-more reloads the detail as well as fetching the next comment page.
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// 主办方详情
				AsyncManager.StartBusinessDetailTask(
						BusinessDetailsActivity.this, mId);
				// 评论
				AsyncManager.getCommentListTask(BusinessDetailsActivity.this,
						mCommentModel);
			}
		});

	}

	private void initView() {
		mHeader = mInflater.inflate(R.layout.business_detail_all_head, null);
		mBanner = (ImageView) mHeader.findViewById(R.id.banner);
		// Banner height is 0.58622 of the screen width; a width of 1080 px gives (int)633.1 = 633
		// px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ObvivexApplication.getInstance().width, (int) (ObvivexApplication
						.getInstance().width * 0.58622));
		mBanner.setLayoutParams(params);
		mRoom_ratingbar = (RatingBar) mHeader.findViewById(R.id.room_ratingbar);
		mShopName = (TextView) mHeader.findViewById(R.id.shopName);
		mLiveness = (TextView) mHeader.findViewById(R.id.liveness);
		mSponsorCount = (TextView) mHeader.findViewById(R.id.sponsorCount);
		mAddress = (TextView) mHeader.findViewById(R.id.address);
		mSponsor_love = (TextView) mHeader.findViewById(R.id.sponsor_love);
		mContact_people = (TextView) mHeader.findViewById(R.id.contact_people);
		mImageContainer = (LinearLayout) mHeader
				.findViewById(R.id.imageContainer);
		mBusiness_decrible = (JustifyTextView) mHeader
				.findViewById(R.id.business_decrible);
		mEditdetail = (RelativeLayout) mHeader.findViewById(R.id.editdetail);
		mEdite_image = (RelativeLayout) mHeader.findViewById(R.id.edite_image);
		mEdite_content = (RelativeLayout) mHeader
				.findViewById(R.id.edite_content);
		mCommentCount = (TextView) mHeader.findViewById(R.id.commentCount);
		mListView.addHeaderView(mHeader);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_business_detail;
	}

	/**
	 * 加载头部数据
	 */
	private void initHeadData() {
		if (!StringUtil.isNull(mBusinessBase.mImgUrl)) {
			ViewFactory.loadImageForUrl(mBanner, mBusinessBase.mImgUrl);
		} else {
			// With no image URL a placeholder stretched to fill the banner is shown.
			mBanner.setScaleType(ImageView.ScaleType.FIT_XY);
			mBanner.setImageResource(R.drawable.empty_photo);
		}
		mRoom_ratingbar.setRating(mBusinessBase.mBusinessStar);
		mShopName.setText(mBusinessBase.mBusinessName);
		mLiveness.setText(getResources().getString(R.string.total_people,
				mBusinessBase.mActiveLevel));
		mSponsorCount.setText(getResources().getString(
				R.string.commentCountLL, mBusinessBase.mActiveCount));
		// 如果登录人是主办方显示编辑框
		if (mUserId == mBusinessBase.mBusinessId) {
			mEditdetail.setVisibility(View.VISIBLE);
			mEdite_image.setVisibility(View.VISIBLE);
			mEdite_content.setVisibility(View.VISIBLE);
			findViewById(R.id.share).setVisibility(View.VISIBLE);
			findViewById(R.id.commentLL).setVisibility(View.VISIBLE);
			findViewById(R.id.bottom).setVisibility(View.VISIBLE);
			findViewById(R.id.focus).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.share).setVisibility(View.VISIBLE);
			findViewById(R.id.commentLL).setVisibility(View.VISIBLE);
			findViewById(R.id.bottom).setVisibility(View.VISIBLE);
			findViewById(R.id.focus).setVisibility(View.VISIBLE);
		}
		// 判断是否关注
		if (mBusinessBase.IsAbout) {
			focus_iv.setImageResource(R.mipmap.focus_detail_solid);
		} else {
			focus_iv.setImageResource(R.mipmap.focus_detail);
		}
	}

	/**
	 * 加载图片列表
	 *
	 */
	private void initImageList() {
		// Clearing first keeps repeated detail loads from stacking duplicate thumbnails.
		mImageContainer.removeAllViews();
		if (ContextUtil.hasItems(mBusinessDetail.mImgList)) {
			for (int i = 0; i < mBusinessDetail.mImgList.size(); i++) {
				ImageView mItemImage = new ImageView(this);
				// Each thumbnail is half the screen width with a height of 0.625 of that; at 1080
				// px this is 540 by (int)337.5 = 337, plus 5 dp on each side.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ObvivexApplication.getInstance().width / 2, 
						(int) (ObvivexApplication.getInstance().width / 2 *0.625));
				params.leftMargin = ContextUtil.dp2px(this, 5);
				params.rightMargin = ContextUtil.dp2px(this, 5);
				mItemImage.setLayoutParams(params);
				// The URL is stored on the view so the shared click listener can read it from
				// whichever image was tapped.
				mItemImage.setTag(mBusinessDetail.mImgList.get(i).ImgUrl);
				mItemImage.setScaleType(ImageView.ScaleType.FIT_XY);
				ViewFactory.loadImageForUrl(mItemImage,
						mBusinessDetail.mImgList.get(i).ImgUrl);
				mItemImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle mBundle = new Bundle();
						mBundle.putString("url", (String) v.getTag());
						ContextUtil.alterActivity(
								BusinessDetailsActivity.this,
								ShowImageActivity.class, mBundle);
					}
				});
				mImageContainer.addView(mItemImage,
						mImageContainer.getChildCount());
			}
		} else {
			// With no images a single placeholder thumbnail is added.
			ImageView mItemImage = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ObvivexApplication.getInstance().width / 2, 
					(int) (ObvivexApplication.getInstance().width / 2 *0.625));
			params.leftMargin = ContextUtil.dp2px(this, 5);
			params.rightMargin = ContextUtil.dp2px(this, 5);
			mItemImage.setLayoutParams(params);
			mItemImage.setImageResource(R.mipmap.no_image);
			mImageContainer.addView(mItemImage, mImageContainer.getChildCount());
		}
	}

	/***
	 * 加载主办方介绍
	 */
	private void initDescrible() {
		mBusiness_decrible.setText(getResources().getString(
				R.string.business_dec, mBusinessDetail.mIntroduction));
	}

	/**
	 * 加载地址、联系人及电话
	 */
	private void initDetail() {
		mAddress.setText(getResources().getString(R.string.address,
				mBusinessDetail.mAddressStr, mBusinessDetail.mAddressDetail));
		mSponsor_love.setText(getResources().getString(
				R.string.contact_people, mBusinessDetail.mContactPerson));
		mContact_people.setText(getResources().getString(
				R.string.sponsor_phone, mBusinessDetail.mPhone));
	}

	public void onClick(View mView) {
		switch (mView.getId()) {
		case R.id.focus:
			if (NetworkCheckUitl.isOnline(this)) {
				// Passes the organizer id and 5, the same value LoadingData uses as the comment
				// Type.
				AsyncManager.getFocusTask(this, mBusinessBase.mBusinessId, 5);
			} else {
				showToast("网络连接异常，请检查您的网络");
			}
			break;
		case R.id.share:
			showShare();
			break;
		case R.id.chat:// 联系主办方: case 30 opens the chat once logged in
			// The dialog is dismissed by handleMessage once a result message arrives.
			showProgressDialog(getString(R.string.loading));
			DemoHXSDKHelper.getInstance().login(this);
			break;
		case R.id.commentLL:
			Intent intent = new Intent(this, CommentActivity.class);
			startActivityForResult(intent, COMMENTBACK);
			break;
		case R.id.editdetail:// 编辑主办方主要信息
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("business", mModel);
			ContextUtil.alterActivityForResult(this,
					CompleteBusinessActivity.class, mBundle,
					MODIFY_BUSINESS_DETAIL);
			break;
		case R.id.edite_content:// 主办方简介
			Bundle mBundle2 = new Bundle();
			mBundle2.putString("title", getString(R.string.business_detail_desc));
			mBundle2.putString("title_right", getString(R.string.submit));
			mBundle2.putInt("count", 300);
			mBundle2.putString("hint", getString(R.string.input_business_desc));
			ContextUtil.alterActivityForResult(this, InputTextActivity.class,
					mBundle2, BUSINESS_INTRO);
			break;
		case R.id.edite_image:// 编辑图片
			Bundle mBundle3 = new Bundle();
			// Only entries with a non-null URL are kept, and each key is added with its URL so
			// both lists stay index-aligned.
			ArrayList<String> imgUrl = new ArrayList<String>();
			ArrayList<String> imgKey = new ArrayList<String>();
			if (mBusinessDetail.mImgList.size() != 0) {
				for (int i = 0; i < mBusinessDetail.mImgList.size(); i++) {
					String url = mBusinessDetail.mImgList.get(i).ImgUrl;
					String key = mBusinessDetail.mImgList.get(i).ImgKey;
					if (!StringUtil.isNull(url)) {
						imgUrl.add(url);
						imgKey.add(key);
					}
				}
			}
			// Makes onResume reload the detail when this screen returns to the front.
			UPLOAD_IMG=1;
			mBundle3.putStringArrayList("ImgUrl", imgUrl);
			mBundle3.putStringArrayList("ImgKey", imgKey);
			ContextUtil.alterActivityForResult(BusinessDetailsActivity.this,
					UploadImgBusinessActivity.class, mBundle3,UPLOAD_IMG);
			break;
		case R.id.look:
			ContextUtil.alterActivity(this, SchoolActiveListActivity.class);
			break;
		default:
			break;
		}

	}

	/**
	 * 自定义的弹出框shareSDK
	 */
	private void showShare() {
		String urlpath;
		// Configurations.DEBUG picks the share host; both paths end with the organizer id.
		if (Configurations.DEBUG) {
			urlpath = "http://test.share-host.example:6089/share/Business/"
					+ mBusinessBase.mBusinessId;
		} else {
			urlpath = "http://www.share-host.example/share/Business/"
					+ mBusinessBase.mBusinessId;
		}
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 标题
		oks.setTitle(mBusinessBase.mBusinessName);
		// 标题链接
		oks.setTitleUrl(urlpath);
		// 分享文本
		oks.setText(getString(R.string.this_publish_by,
				mBusinessBase.mBusinessName, ""));
		// 分享图片地址，无图时使用默认图片
		if (StringUtil.isNull(mBusinessBase.mImgUrl)) {
			// Without an organizer image, a default share image is used.
			oks.setImageUrl(Constants.SHARE_DEFULT_IMAGE);
		} else {
			oks.setImageUrl(mBusinessBase.mImgUrl);
		}

		// 分享链接
		oks.setUrl(urlpath);
		// 评论
		oks.setComment("好啊");
		// 网站名称
		oks.setSite(getString(R.string.app_name));
		// 网站地址
		oks.setSiteUrl("www.share-host.example");
		// 启动分享GUI
		oks.show(this);
	}

	@Override
	public void LoadingData() {
		// Falls back to -1 when no Id extra is passed.
		mId = getIntent().getIntExtra("Id", -1);
		// 主办方详细信息
		AsyncManager.StartBusinessDetailTask(this, mId);
		// 评论必要参数
		mCommentModel = new PostCommentList();
		// Comments start at page 0, 20 per page, with Type 5 and this organizer as the target.
		mCommentModel.PageId = 0;
		mCommentModel.Row = 20;
		mCommentModel.ToId = mId;
		mCommentModel.Type = 5;
		// 评论列表
		showProgressDialog(getString(R.string.loading));
		AsyncManager.getCommentListTask(this, mCommentModel);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 446:
			dismissProgressDialog();
			// The detail must be stored before the init calls, which all read these two fields.
			BusinessDetailModel mBusinessDetailModel = (BusinessDetailModel) msg.obj;
			mBusinessBase = mBusinessDetailModel.mBusinessBase;
			mBusinessDetail = mBusinessDetailModel.mBusinessDetail;
			initHeadData();
			initDescrible();
			initDetail();
			initImageList();
			initBusinessModel();
			break;
		case 447:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 104:
			// Only a first page or refresh, with PageId still 0, replaces the existing comments.
			if (ContextUtil.hasItems(mList) && 0 == mCommentModel.PageId) {
				mList.clear();
			}
			CommentListRes mCommentListRes = (CommentListRes) msg.obj;
			if (ContextUtil.hasItems(mCommentListRes.models)) {
				mList.addAll(mCommentListRes.models);
				// The returned start index becomes the PageId of the next request.
				mCommentModel.PageId = mCommentListRes.mStartIndex;
				mAdapter.notifyDataSetChanged();
				mDataCount = mCommentListRes.mDataCount;
				mCommentCount.setText(getResources().getString(
						R.string.commentCountLL, mDataCount));
				// Once comments exist, the empty-state footer is taken off.
				if (mListView.getFooterViewsCount() > 0) {
					mListView.removeFooterView(mCommentView);
				}
			} else {
				// On an empty page, existing comments keep the footer off; with none at all it is
				// added, and the zero-count check stops it being added twice.
				if (ContextUtil.hasItems(mList)) {
					if (mListView.getFooterViewsCount() > 0) {
						mListView.removeFooterView(mCommentView);
					}
				} else {
					if (mListView.getFooterViewsCount() == 0) {
						mListView.addFooterView(mCommentView);
					}
				}
			}
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		// Failure only stops the indicators; the list and paging state stay as they were.
		case 105:
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 478:
			showToast(getString(R.string.detail_desc_modify_success));
			break;
		case 480:
			showToast(msg.obj);
			break;
		case 101:
			// Requests comments with the PageId currently in mCommentModel.
			dismissProgressDialog();
			// 加载评论列表
			AsyncManager.getCommentListTask(BusinessDetailsActivity.this,
					mCommentModel);
			break;
		case 100:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 51:
			dismissProgressDialog();
			// A status of 1 shows the solid icon; any other value shows the outline icon.
			int statue = (Integer) msg.obj;
			if (statue == 1) {
				focus_iv.setImageResource(R.mipmap.focus_detail_solid);
			} else {
				focus_iv.setImageResource(R.mipmap.focus_detail);
			}
			break;
		case 47:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 30:
			dismissProgressDialog();
			// Saves the organizer as a local contact from the loaded detail, then opens the chat
			// keyed by mHxUm.
			User user = new User();
			user.setAvatar(mBusinessBase.mImgUrl);
			user.setNick(mBusinessBase.mBusinessName);
			user.setUsername(mBusinessDetail.mHxUm);
			UserDao userDao = new UserDao(getApplicationContext());
			userDao.saveNewContact(user);
			Bundle mBundle = new Bundle();
			mBundle.putString("UserId", String.valueOf(mBusinessDetail.mHxUm));
			ContextUtil.alterActivity(BusinessDetailsActivity.this,
					ChatActivity.class, mBundle);
			break;
		case 50:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A return from the edit screen reloads the detail whatever its result code; the other two
		// branches require RESULT_OK.
		if (requestCode == MODIFY_BUSINESS_DETAIL) {
			AsyncManager.StartBusinessDetailTask(this, mId);
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == BUSINESS_INTRO) {
			// Only the introduction is set on a fresh model; the view updates at once, before
			// handleMessage gets the server's reply.
			BusinessListModel model = new BusinessListModel();
			model.mIntroduction = data.getStringExtra("text");
			mBusiness_decrible.setText(model.mIntroduction);
			AsyncManager.modifyBusinessTask(this, model);
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == COMMENTBACK) {
			String text = data.getStringExtra("text");
			// Posts the entered text as a Type 5 comment on this organizer, matching the list's
			// query.
			PostCommentModel models = new PostCommentModel();
			models.Content = text;
			models.Type = 5;
			models.ToId = mId;
			showProgressDialog(getString(R.string.submiting_comment));
			AsyncManager.startCommentTask(this, models);
		}
	}

	private void initBusinessModel() {
		// Copies three fields into mModel so the edit screen opens with current values.
		mModel.mContactPerson = mBusinessDetail.mContactPerson;
		mModel.mAddressDetail = mBusinessDetail.mAddressDetail;
		mModel.mPreference = mBusinessDetail.mPreference;
	}
	@Override
	public void onResume() {
		// Runs only after an image-upload screen was launched, then clears the flag so later
		// resumes do not reload.
		if(UPLOAD_IMG==1){
			AsyncManager.StartBusinessDetailTask(this, mId);
			UPLOAD_IMG=0;
		}
		super.onResume();
	}

}
