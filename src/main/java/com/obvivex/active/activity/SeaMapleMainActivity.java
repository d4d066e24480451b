/*
 * Shows a column's home screen. The column id and image URL come from the launching intent, and
 * loading shows a progress dialog while an asynchronous column load starts. When handleMessage
 * receives the ColumnModel, it stores the talk-about entity, diary entity, user id and title in
 * fields. It then attaches click listeners, fills the ad carousel and draws the first talk-about
 * post. Clicks open list or detail screens, or a share panel, using those stored values. Listeners
 * are attached only once the data message arrives, so taps before then do nothing.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obvivex.active.R;
import com.obvivex.active.advertise.CycleAllViewPager;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.Advertise;
import com.obvivex.active.model.ColumnModel;
import com.obvivex.active.model.DiaryEntity;
import com.obvivex.active.model.ImgModel;
import com.obvivex.active.model.TalkAboutEntity;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeaMapleMainActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener {

	/**
	 * Carousel fragment, created once in initView and given its pages later in initialize.
	 */
	private CycleAllViewPager mCycleViewPager;
	private RelativeLayout advHw;// 广告
	private List<View> views = new ArrayList<View>();
	private ImageView dream_tree, go_bar, column_sea_title, maple_road_title,share;
	private TextView column_sea_all, maple_sea_road_all,tvTitle;
	/**
	 * Taken from the loaded ColumnModel and passed on to the member-log list screen.
	 */
	private int UserId;
	/**
	 * Read from the intent extra "Id" with default 0, sent to every list screen and appended to
	 * the share address.
	 */
	private int SpecialId;

	private CircleImageView head_image;
	private TextView userName, time, content, total, parise_count,
			comment_count, line_max;
	private LinearLayout imageListLL, road_layout;

	private List<Advertise> mAdvertises;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		initView();
	}

	private void initClickListener() {
		dream_tree.setOnClickListener(this);
		go_bar.setOnClickListener(this);
		column_sea_all.setOnClickListener(this);
		maple_sea_road_all.setOnClickListener(this);
		share.setOnClickListener(this);
		road_layout.setOnClickListener(this);
	}

	private void initView() {
		dream_tree = (ImageView) findViewById(R.id.dream_tree);

		go_bar = (ImageView) findViewById(R.id.go_bar);
		// Full screen width by 0.29213 of it; for example, a 1080 px screen gives 1080 x 315. Both
		// views get this one params object, so the bottom margin set next sits in dream_tree's
		// params as well.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ObvivexApplication.getInstance().width, (int) (ObvivexApplication
						.getInstance().width * 0.29213));
		dream_tree.setLayoutParams(params);
		params.bottomMargin = ContextUtil
				.dp2px(getApplicationContext(), 10);
		go_bar.setLayoutParams(params);

		maple_sea_road_all = (TextView) findViewById(R.id.maple_sea_road_all);
		maple_road_title = (ImageView) findViewById(R.id.maple_road_title);

		head_image = (CircleImageView) findViewById(R.id.head_image);
		userName = (TextView) findViewById(R.id.userName);
		time = (TextView) findViewById(R.id.time);
		content = (TextView) findViewById(R.id.content);
		imageListLL = (LinearLayout) findViewById(R.id.imageListLL);
		total = (TextView) findViewById(R.id.total);

		parise_count = (TextView) findViewById(R.id.parise_count);
		comment_count = (TextView) findViewById(R.id.comment_count);
		line_max = (TextView) findViewById(R.id.line_max);
		road_layout = (LinearLayout) findViewById(R.id.road_layout);

		// Hidden here and never shown again in this screen.
		line_max.setVisibility(View.GONE);

		column_sea_all = (TextView) findViewById(R.id.column_sea_all);
		column_sea_title = (ImageView) findViewById(R.id.column_sea_title);

		advHw = (RelativeLayout) findViewById(R.id.advHw);
		advHw.setLayoutParams(ContextUtil.getFilpperLayoutParam(1));
		// The fragment is placed into fl_content_sea before any data exists, and initialize later
		// feeds it views.
		if (mCycleViewPager == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			mCycleViewPager = new CycleAllViewPager();
			ft.replace(R.id.fl_content_sea, mCycleViewPager);
			ft.commit();
		}

		tvTitle = (TextView) this.findViewById(R.id.tvTitle);
		share = (ImageView) findViewById(R.id.share);
	}

	/**
	 * Filled from the ColumnModel and may stay null; onClick and initTalkAboutData check it before
	 * use.
	 */
	public TalkAboutEntity mTalkAboutEntity;

	/**
	 * Fills the post preview only when both the entity and its post are present; otherwise the
	 * views keep their layout defaults.
	 */
	private void initTalkAboutData() {
		if (mTalkAboutEntity != null && mTalkAboutEntity.mTalkAbout != null) {
			ViewFactory.loadImageForUrl(maple_road_title,
					mTalkAboutEntity.mImgUrl);
			ViewFactory.loadImageForUrl(head_image,
					mTalkAboutEntity.mTalkAbout.ImgUrl);
			userName.setText(mTalkAboutEntity.mTalkAbout.UserName);
			time.setText(DateUtil.timestampToDateYYYYMMddHHmm(mTalkAboutEntity.mTalkAbout.CreateTime));
			content.setText(mTalkAboutEntity.mTalkAbout.Content);
			parise_count.setText(mTalkAboutEntity.mTalkAbout.PraiseCount + "");
			comment_count.setText(mTalkAboutEntity.mTalkAbout.CommentCount + "");

			if (ContextUtil.hasItems(mTalkAboutEntity.mTalkAbout.ImgList)) {
				final List<ImgModel> list = mTalkAboutEntity.mTalkAbout.ImgList;
				// 初始化容器
				imageListLL.removeAllViews();
				// Shows at most three thumbnails (j = 0, 1, 2). Each is a square of (screen width
				// minus 50dp) / 3; at density 3 on 1080 px that is (1080 - 150) / 3 = 310 px, with
				// 5dp margins on each side.
				for (int j = 0; j < mTalkAboutEntity.mTalkAbout.ImgList.size()
						&& j <= 2; j++) {
					ImageView imageView = new ImageView(this);
					int mWidth = ObvivexApplication.getInstance().width
							- ContextUtil
									.dp2px(SeaMapleMainActivity.this, 50);
					LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
							mWidth / 3, mWidth / 3);
					mParams.leftMargin = ContextUtil.dp2px(
							SeaMapleMainActivity.this, 5);
					mParams.rightMargin = ContextUtil.dp2px(
							SeaMapleMainActivity.this, 5);
					imageView.setLayoutParams(mParams);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ViewFactory.loadImageForUrl(imageView, list.get(j).Thumbnail);
					// The tag carries the index so the click can pass it as "Position". The intent
					// gets the whole image list, not just the three shown.
					imageView.setTag(j);
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							Intent intent = new Intent(
									SeaMapleMainActivity.this,
									ViewPagerActivity.class);
							intent.putExtra("list", (Serializable) list);
							Bundle bundle = new Bundle();
							bundle.putInt("Position", (Integer) v.getTag());
							intent.putExtras(bundle);
							SeaMapleMainActivity.this.startActivity(intent);

						}
					});
					imageListLL.addView(imageView, imageListLL.getChildCount());
				}
				// From three images up, the count label appears; for example, a list of five shows
				// "5图".
				if (list.size() >= 3) {
					total.setVisibility(View.VISIBLE);
					total.setText(list.size() + "图");
				} else {
					total.setVisibility(View.GONE);
				}

			}
		}
	}

	@Override
	public void LoadingData() {
		// Called to start loading; the result comes back through handleMessage.
		SpecialId = getIntent().getIntExtra("Id", 0);
		mImgUrl = getIntent().getStringExtra("ImgUrl");

		showProgressDialog(getString(R.string.loading));
		AsyncManager.startColumnFirstTask(this, SpecialId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_sea_maple_main;
	}

	@Override
	public void onClick(View v) {
		// A new bundle is built per click, so no extras carry over between screens.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.share:
			showShare();
			break;
		case R.id.column_sea_all:// 专栏文章列表
			// Uses the diary entity stored by handleMessage for the list title.
			bundle.putString("title", mDiaryEntity.Title);
			bundle.putInt("SpecialId", SpecialId);
			ContextUtil.alterActivity(this, MapleWordActivity.class, bundle);
			break;
		case R.id.maple_sea_road_all:// 爱在旅途所有成员日志列表
			bundle.putInt("UserId", UserId);
			// The title goes through as null when no talk-about entity was loaded.
			bundle.putString("title", mTalkAboutEntity == null ? null
					: mTalkAboutEntity.mTitle);
			bundle.putInt("SpecialId", SpecialId);
			ContextUtil.alterActivity(this, MapleRoadingActivity.class, bundle);
			break;
		case R.id.dream_tree:// 敬请期待
			showToast("敬请期待");
			break;
		case R.id.go_bar:// 活动约吧
			bundle.putString("title", "约吧列表");
			bundle.putInt("SpecialId", SpecialId);
			ContextUtil.alterActivity(this, ArrangeMapleActivity.class, bundle);
			break;
		case R.id.road_layout:// 跳转到爱在旅途聊斋一篇
			// Without a loaded post there is no id to open, so the click is ignored.
			if (mTalkAboutEntity == null || mTalkAboutEntity.mTalkAbout == null) {
				break;
			}
			bundle.putInt("Id", mTalkAboutEntity.mTalkAbout.id);
			ContextUtil.alterActivity(this, MapleRoadingDetailActivity.class,
					bundle);
			break;
		default:
			break;
		}
	}

	/**
	 * 分享操作
	 */
	private void showShare() {
		// The title and text come from mTitle, set when data loads. The image is mImgUrl from the
		// intent, or the default share image when that is null or empty per StringUtil.isNull.
		String url = "http://www.share-site.example/share/SpecialIndex/"
				+ SpecialId;

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.disableSSOWhenAuthorize();
		oks.setTitle(mTitle);
		// titleUrl是标题的网络链接，仅在Linked-in,QQ和QQ空间使用
		oks.setTitleUrl(url);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(getString(R.string.app_name) + "-" + mTitle);
		if (StringUtil.isNull(mImgUrl)) {
			oks.setImageUrl(Constants.SHARE_DEFULT_IMAGE);
		} else {
			oks.setImageUrl(mImgUrl);
		}
		// url在微信、Facebook等平台中使用
		oks.setUrl(url);
		oks.setComment("好啊");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("www.share-site.example");
		// 启动分享GUI
		oks.show(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Fields are assigned before the three init calls because each of those reads
		// mTalkAboutEntity, mDiaryEntity or the title.
		case 37725:// 专栏详情&爱在旅途（第一条）

			dismissProgressDialog();
			// 1、爱在旅途标题和内容2、爱在旅途id和标题3、日志详情标题和内容
			ColumnModel model = (ColumnModel) msg.obj;
			tvTitle.setText(model.mTitle);
			mTalkAboutEntity = model.mTalkAboutEntity;
			mDiaryEntity = model.mDiaryEntity;
			UserId = model.mUserId;
			mTitle = model.mTitle;

			// 初始化点击
			initClickListener();
			// 初始化专栏广告信息
			initAdData();
			// 初始化爱在旅途数据
			initTalkAboutData();
			break;
		// Any other load outcome only closes the dialog and toasts the message object.
		case 37470:

			dismissProgressDialog();
			showToast(msg.obj);
			break;
		default:
			break;
		}
		// Returning true marks every message as handled, including unknown codes.
		return true;
	}

	/** 专栏详情 **/
	public DiaryEntity mDiaryEntity;

	/**
	 * Loads the column title image and builds the carousel only when the background image list has
	 * items.
	 */
	private void initAdData() {
		ViewFactory.loadImageForUrl(column_sea_title, mDiaryEntity.mImgUrl);
		mAdvertises = mDiaryEntity.BackgroudImg;
		if (ContextUtil.hasItems(mAdvertises)) {
			initialize();
		}
	}

	private void initialize() {
		if (ContextUtil.hasItems(mAdvertises)) {
			views.clear();
			// With several ads, the pages are padded with the last ad in front and the first at
			// the end so scrolling can wrap. For example, A, B, C becomes C, A, B, C, A with cycle
			// and wheel on. A single ad gets one page with both off.
			if (mAdvertises.size() > 1) {
				views.add(ViewFactory.getImageViewForMaple(this,
						mAdvertises.get(mAdvertises.size() - 1)));
				for (int i = 0; i < mAdvertises.size(); i++) {
					views.add(ViewFactory.getImageViewForMaple(this,
							mAdvertises.get(i)));
				}
				views.add(ViewFactory.getImageViewForMaple(this,
						mAdvertises.get(0)));
				mCycleViewPager.setCycle(true);
				mCycleViewPager.setWheel(true);
			} else {
				for (int i = 0; i < mAdvertises.size(); i++) {
					views.add(ViewFactory.getImageViewForMaple(this,
							mAdvertises.get(i)));
				}
				mCycleViewPager.setCycle(false);
				mCycleViewPager.setWheel(false);
			}
			mCycleViewPager.setData(views, mAdvertises);
			mCycleViewPager.setTime(3000);
		}
	}

	/**
	 * Image URL from the intent extra "ImgUrl", used only as the share image.
	 */
	private String mImgUrl;
	/**
	 * Column title from the loaded model, used as the share title and in the share text.
	 */
	private String mTitle;
}
