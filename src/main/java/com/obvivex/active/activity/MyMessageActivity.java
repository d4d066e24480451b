/*
 * Shows two fragment pages in a ViewPager, with two radio buttons above them and a cursor line
 * underneath that slides between the two halves of the screen. Clicking a radio button only moves
 * the pager. The pager's page-change listener then checks the matching button and animates the
 * cursor, so taps and swipes go through the same path. mCurrIndex remembers the previous page so
 * the slide direction can be chosen.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.obvivex.active.R;
import com.obvivex.active.adapter.MessageFragmentAdapter;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.fragment.MyNoticeFragment;
import com.obvivex.active.fragment.SystemMessageFragment;
import com.obvivex.active.util.ContextUtil;

import java.util.ArrayList;

public class MyMessageActivity extends BaseActivity {
	private RadioButton mMy_notice, mSystem_msg;
	private ViewPager mViewpager;
	private ArrayList<Fragment> mFragmentList;
	private ImageView mIvBottomLine;
	/**
	 * Index of the page selected last, 0 or 1. onPageSelected compares it with the new position to
	 * pick the slide direction, then overwrites it.
	 */
	private int mCurrIndex;
	private Animation mAnimation;
	/**
	 * Horizontal offset in pixels of the cursor when it sits under the second tab, which is half
	 * the screen width.
	 */
	private int mPosition_one;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMy_notice = (RadioButton) findViewById(R.id.my_notice);
		mSystem_msg = (RadioButton) findViewById(R.id.system_msg);
		mMy_notice.setOnClickListener(new btnListener(0));
		mSystem_msg.setOnClickListener(new btnListener(1));
		mIvBottomLine = (ImageView) findViewById(R.id.cursor);
		InitViewPager();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// The cursor is half the screen wide and 2dp tall, so it covers exactly one of the two
		// tabs. For example, on a 1080px-wide screen it is 540px wide and mPosition_one becomes
		// 540.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenW / 2, ContextUtil.dp2px(getApplicationContext(), 2));
		mIvBottomLine.setLayoutParams(params);
		mPosition_one = (int) (screenW / 2.0);
	}

	@Override
	public void LoadingData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activit_mymessage;
	}

	private void InitViewPager() {
		mViewpager = (ViewPager) findViewById(R.id.pager);
		mFragmentList = new ArrayList<Fragment>();
		Fragment fragment_mine = new MyNoticeFragment();
		Fragment fragment_system = new SystemMessageFragment();
		mFragmentList.add(fragment_mine);
		mFragmentList.add(fragment_system);
		mViewpager.setAdapter(new MessageFragmentAdapter(getSupportFragmentManager(), mFragmentList));
		mViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Starts on the first page, which matches the cursor's initial position at offset 0.
		mViewpager.setCurrentItem(0);
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		private int one = ObvivexApplication.getInstance().width / 2;

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
		
			// The translation is measured from the cursor's laid-out position at the left edge:
			// page 0 means offset 0 and page 1 means offset mPosition_one.
			switch (position) {
			case 0:
				mMy_notice.setChecked(true);
				if (mCurrIndex == 1) {
					mAnimation = new TranslateAnimation(mPosition_one, 0, 0, 0);
				}
				break;
			case 1:
				mSystem_msg.setChecked(true);
				if (mCurrIndex == 0) {
					mAnimation = new TranslateAnimation(0, mPosition_one, 0, 0);
				}
				break;
			}
			mCurrIndex = position;
			// fillAfter keeps the cursor drawn at its end offset after the 200 ms slide. A
			// TranslateAnimation does not move the view's layout, so without this the line would
			// snap back under the first tab.
			mAnimation.setFillAfter(true);
			mAnimation.setDuration(200);
			mIvBottomLine.startAnimation(mAnimation);
		}
	}

	/**
	 * Click listener for one tab button that holds the page index it selects. Moving the pager
	 * lets onPageSelected do the checking and the cursor animation.
	 */
	public class btnListener implements View.OnClickListener {
		private int index = 0;

		public btnListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			mViewpager.setCurrentItem(index);
		}
	};

}
