/*
 * Shows another user's profile and posts. A header view with avatar, label, nickname, bio, sex
 * icon, photos and habit and interest tags sits above a list of that user's posts. initView reads
 * the userId extra and builds the header and an empty adapter. loadData then requests the profile,
 * and requestPostList and requestChuo send their own requests. Each response goes to a callback
 * object constructed with this activity. bindUserInfo needs initHeader to have run, since every
 * header view it fills is looked up there.
 */
package com.obvivex.active.activity.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.ActivityItem;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.model.UserInfo2;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.utils.ListUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.view.FlowLayout;
import com.obvivex.active.activity.widget.adapter.UserPostAdapter;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.utils.DensityUtils;
import com.obvivex.utils.ScreenUtils;
import com.obvivex.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的个人信息
 */
public class OtherInfoActivity extends BaseActivity implements OnClickListener {

	private String userId;
	
	private LinearLayout heightLayout, photoLayout;
	
	private FlowLayout habitLayout, interestLayout;
	
	private ImageView sexIcon, levelIcon, labelIcon;
	
	private TextView nicknameText, resumeText, postCountText;
	
	private CircleImageView headIcon;
	
	TextView chuoText;
	
	CustomListView listView;
	
	UserPostAdapter adapter;
	
	/**
	 * Starts as an empty instance, so the field is never null before a response arrives.
	 */
	UserInfo2 userInfo = new UserInfo2();
	
	/**
	 * Sent as the pageIndex parameter of requestPostList, paired with a fixed page size of 15.
	 */
	int pageIndex = 0;
	
	/**
	 * Only read when bindUserInfo builds the post-count label; it is not taken from the profile
	 * passed in.
	 */
	int postCount = 0;
	
	boolean loadingMore = false;
	
	/**
	 * Copied from the profile in bindUserInfo; onClick reads it to block a repeat request.
	 */
	boolean chuoed = false;
	
	int chuoCount = 0;
	
	private int scrollY = 0;
	
	/**
	 * Listeners are attached here rather than in initView, so the avatar and the chuo label
	 * respond only after a profile has been bound.
	 */
	void bindUserInfo(UserInfo2 info) {
		headIcon.setOnClickListener(this);
		chuoText.setOnClickListener(this);
		
		ListUtils.loadLabel(info.labelUrl, labelIcon);
		ImageLoader.display(info.headUrl(), headIcon);
		
		chuoed = info.isChuoed();
		chuoCount = info.getChuoCount();
		
		// Both branches differ only in icon and text prefix, and both show the count from info.
		// Bounds must be set first because setCompoundDrawables draws nothing for a drawable with
		// empty bounds.
		if (chuoed) {
			Drawable img = ContextCompat.getDrawable(this, R.drawable.ic_chuo_after);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			chuoText.setCompoundDrawables(img, null, null, null);
			chuoText.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5));
			chuoText.setText("戳过了 " + info.getChuoCount());
		} else {
			Drawable img = ContextCompat.getDrawable(this, R.drawable.ic_chuo_before);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			chuoText.setCompoundDrawables(img, null, null, null);
			chuoText.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5));
			chuoText.setText("戳一下 " + info.getChuoCount());
		}
		
		//昵称
		nicknameText.setText(info.getNickname());
		//简介
		resumeText.setText(info.getResume());
		//帖子数
		postCountText.setText("帖子动态 " + postCount);
		
		// Photos, habits and interests are appended after existing children and never cleared, so
		// binding a second profile adds its items after the first profile's items.
		addPhotos(info.getPhotos());
		addHabits(info.getHabits());
		addInterests(info.getInterests());
		
		// Sex code 1 picks the men icon and 2 the women icon; any other code passes resource id
		// -1.
		switch(info.getSex()) {
			case 1:
				sexIcon.setImageResource(R.drawable.men_small);
				break;
			case 2:
				sexIcon.setImageResource(R.drawable.women_small);
				break;
			default:
				sexIcon.setImageResource(-1);
				break;
		}
	}
	
	private void addPhotos(List photos) {
		// A null list adds nothing; an empty list also adds nothing, because the loop does not
		// run.
		if (photos == null) {
			return;
		}
		
		for (int i = 0; i < photos.size(); i++) {
			LinearLayout convertView = (LinearLayout) inflate(R.layout.layout_other_info_photo, null);
			
			ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
			ImageLoader.display(((ActivityItem) photos.get(i)).getUrl(), imageView);
			// Each image is tagged with its index in photos, while every listener receives the
			// whole list.
			imageView.setTag(i);
			imageView.setOnClickListener(new PhotoClickListener(this, photos));
			photoLayout.addView(convertView, photoLayout.getChildCount());
		}
	}
	
	private void addHabits(List habits) {
		if (habits == null) {
			return;
		}
		
		for (int i = 0; i < habits.size(); i++) {
			LinearLayout convertView = (LinearLayout) inflate(R.layout.layout_hobby_label_radiobutton, null);
			CheckBox radioButton = (CheckBox) convertView.findViewById(R.id.radio_bt);
			radioButton.setClickable(false);
			// Habits get a green background selector and green text. addInterests below keeps the
			// default background and uses blue text.
			radioButton.setBackgroundResource(R.drawable.hobby_checkbox_green_selector);
			// Items are cast to CharSequence, so the habit and interest lists must hold strings or
			// the cast throws.
			radioButton.setText((CharSequence) habits.get(i));
			radioButton.setTextColor(Color.rgb(14, 215, 169));
			habitLayout.addView(convertView, habitLayout.getChildCount());
		}
	}
	
	private void addInterests(List interests) {
		if (interests == null) {
			return;
		}
		
		for (int i = 0; i < interests.size(); i++) {
			LinearLayout convertView = (LinearLayout) inflate(R.layout.layout_hobby_label_radiobutton, null);
			CheckBox radioButton = (CheckBox) convertView.findViewById(R.id.radio_bt);
			radioButton.setClickable(false);
			radioButton.setText((CharSequence) interests.get(i));
			radioButton.setTextColor(Color.rgb(47, 161, 211));
			interestLayout.addView(convertView, interestLayout.getChildCount());
		}
	}
	
	private void requestUserDetail() {
		RequestParams params = new RequestParams();
		params.put("toUserId", userId);
		
		HttpUtils.request(this, "http://api.shop-rebate.example:8088/api/User/GetSimpleUserDetail",
				params, JsonParser.getInstance(), new UserDetailCallback(this));
	}
	
	final void requestPostList() {
		RequestParams params = new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 15);
		params.put("toUserId", userId);
		
		HttpUtils.request(this, "http://api.shop-rebate.example:8088/api/User/GetUserPostList",
				params, JsonParser.getInstance(), new PostListCallback(this));
	}

	private void initHeader() {
		View view = inflateLayout(R.layout.layout_other_info_header);
		
		heightLayout = (LinearLayout) view.findViewById(R.id.layout_height);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Screens wider than 600 px get a 16 dp top margin for the height block; narrower screens
		// get 10 dp.
		if (ScreenUtils.getScreenWidth(this) > 600)
			layoutParams.setMargins(0, DensityUtils.dip2px(this, 16), 0, 0);
		else
			layoutParams.setMargins(0, DensityUtils.dip2px(this, 10), 0, 0);
		heightLayout.setLayoutParams(layoutParams);
		
		labelIcon = (ImageView) view.findViewById(R.id.iv_label);
		headIcon = (CircleImageView) view.findViewById(R.id.iv_head);
		
		chuoText = (TextView) view.findViewById(R.id.txt_chuo);
		nicknameText = (TextView) view.findViewById(R.id.txt_nickname);
		sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
		levelIcon = (ImageView) view.findViewById(R.id.iv_level);
		resumeText = (TextView) view.findViewById(R.id.txt_resume);
		
		photoLayout = (LinearLayout) view.findViewById(R.id.ll_photo);
		habitLayout = (FlowLayout) view.findViewById(R.id.layout_habit);
		interestLayout = (FlowLayout) view.findViewById(R.id.layout_interest);
		postCountText = (TextView) view.findViewById(R.id.txt_post_num);
		
		// initView calls this before setAdapter, so the header is in place when the adapter is
		// attached.
		listView.addHeaderView(view);
	}
	
	private void requestChuo() {
		RequestParams params = new RequestParams();
		params.put("toUserId", userId);
		
		HttpUtils.request(this, "http://api.shop-rebate.example:8088/api/User/AddUserClick", params,
				JsonParser.getInstance(), new AddClickCallback(this));
	}

	@Override
	public boolean shouldShowToolbar() {
		return true;
	}
	
	@Override
	public void loadData() {
		super.loadData();
		
		loadView.setState(0);
		requestUserDetail();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_other_info;
	}

	@Override
	public void initView() {
		// If the extra is missing, userId stays null and is sent as toUserId in every request.
		userId = getIntent().getStringExtra("userId");
		
		listView = (CustomListView) findViewById(R.id.list_other);
		initHeader();
		
		adapter = new UserPostAdapter(this);
		adapter.setData(new ArrayList(), false);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setOnRefreshEventListener(new OtherInfoRefreshListener(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.txt_chuo:
				// Once a profile reports the user as already chuoed, a tap shows a toast instead
				// of sending another AddUserClick request.
				if (chuoed) {
					showToast("已经戳过了");
				} else {
					requestChuo();
				}
				break;
		}
	}
	
}
