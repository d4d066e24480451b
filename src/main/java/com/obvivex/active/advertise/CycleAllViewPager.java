/*
 * Shows the banner views given to setData in a ViewPager built in code, with a row of dots drawn
 * over it. When cycling with more than two views, the caller passes a copy of the last ad first
 * and a copy of the first ad last. realIndex maps each pager position to its ad, so dots and
 * clicks treat a copy like its real page. On each settle to idle, jumpFromCopy moves from a copy
 * to its real page without animation. The wheel runnable re-posts itself through startWheel only
 * while the fragment is resumed and has a view. setCycle must come before setData, because each
 * click listener's ad index is fixed inside setData.
 */
package com.obvivex.active.advertise;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvivex.active.model.Advertise;
import com.obvivex.active.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环广告栏: a pager over the given banner views with one dot per ad. When cycling, the views
 * come as last, ads..., first (e.g. C,A,B,C,A) and reaching an end copy jumps to its real page,
 * so the pager wraps around. When wheeling, it turns a page every setTime milliseconds. A click
 * on a banner opens its ad through ActivityUtil.
 */
public class CycleAllViewPager extends Fragment implements ViewPager.OnPageChangeListener {

	/**
	 * Pages in pager order, including both copies when cycling. mAdvertises holds one entry per
	 * real ad.
	 */
	private final List<View> mViews = new ArrayList<View>();
	private final List<Advertise> mAdvertises = new ArrayList<Advertise>();
	/** 是否循环 */
	private boolean mCycle;
	/** 是否自动轮播 */
	private boolean mWheel;
	/** 轮播间隔 (ms) */
	private int mTime = 5000;
	private boolean mIndicatorCenter;
	/**
	 * The last state reported to onPageScrollStateChanged. The wheel skips its turn while the user
	 * is dragging.
	 */
	private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

	private ViewPager mViewPager;
	private LinearLayout mIndicatorLayout;
	private final List<View> mIndicators = new ArrayList<View>();
	/**
	 * Handler() binds to the looper of the thread that creates the fragment, so the wheel steps
	 * run on that thread.
	 */
	private final Handler mHandler = new Handler();

	private final Runnable mWheelRunnable = new Runnable() {
		@Override
		public void run() {
			if (mViewPager != null && mWheel && mViews.size() > 1
					&& mScrollState != ViewPager.SCROLL_STATE_DRAGGING) {
				// in case the last page turn has not settled into idle yet
				jumpFromCopy();
				// Example with views C,A,B,C,A: from 3 (C) the next page is 4 (copy of A), and the
				// idle jump then moves to 1. Without cycling, the last page wraps to 0.
				int next = mViewPager.getCurrentItem() + 1;
				if (next >= mViews.size()) {
					next = 0;
				}
				mViewPager.setCurrentItem(next, true);
			}
			// Re-posted even when the turn was skipped, so a drag only delays the next step.
			// startWheel drops it once the fragment is paused or wheeling is off.
			startWheel();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		mViewPager = new ViewPager(getActivity());
		mViewPager.addOnPageChangeListener(this);
		root.addView(mViewPager, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mIndicatorLayout = new LinearLayout(getActivity());
		mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		int padding = dp(8);
		mIndicatorLayout.setPadding(padding, padding, padding, padding);
		root.addView(mIndicatorLayout, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				indicatorGravity()));
		// Data given to setData before the view existed is shown here.
		showData();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// startWheel checks isResumed, so the wheel can only start from here on. onPause removes
		// any pending step.
		startWheel();
	}

	@Override
	public void onPause() {
		mHandler.removeCallbacks(mWheelRunnable);
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		mHandler.removeCallbacks(mWheelRunnable);
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		// With the pager cleared, setData, setWheel and a late runnable only store state until the
		// next onCreateView.
		mViewPager = null;
		mIndicatorLayout = null;
		super.onDestroyView();
	}

	/** 是否循环: the views then carry a copy of the last ad first and of the first ad last. */
	public void setCycle(boolean cycle) {
		// Call before setData: realIndex depends on this flag, and the click targets are computed
		// in setData.
		mCycle = cycle;
	}

	/** 是否自动轮播 */
	public void setWheel(boolean wheel) {
		mWheel = wheel;
		// Before onResume this only stores the flag; startWheel posts nothing until the fragment
		// is resumed.
		startWheel();
	}

	/** 轮播间隔 (ms) */
	public void setTime(int time) {
		mTime = time;
		// Restarts the countdown with the new interval.
		startWheel();
	}

	/** 指示点居中, instead of at the right. */
	public void setIndicatorCenter() {
		mIndicatorCenter = true;
		// With no view yet, only the flag changes, and onCreateView reads it through
		// indicatorGravity.
		if (mIndicatorLayout != null) {
			((FrameLayout.LayoutParams) mIndicatorLayout.getLayoutParams()).gravity = indicatorGravity();
			mIndicatorLayout.requestLayout();
		}
	}

	/** 设置广告页 and the ads they show, in the same order as the real pages. */
	public void setData(List<View> views, List<Advertise> advertises) {
		mViews.clear();
		// The views are copied into this fragment's own list. A null advertises list leaves no
		// ads, so every click does nothing.
		mViews.addAll(views);
		mAdvertises.clear();
		if (advertises != null) {
			mAdvertises.addAll(advertises);
		}
		for (int i = 0; i < mViews.size(); i++) {
			// Example with C,A,B,C,A: position 0 maps to 2 (C) and position 4 maps to 0 (A), so
			// each copy opens the same ad as its real page.
			final int index = realIndex(i);
			mViews.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checked at click time, so pages beyond the number of ads stay inert.
					if (getActivity() != null && index < mAdvertises.size()) {
						ActivityUtil.goToActivity(getActivity(), mAdvertises.get(index));
					}
				}
			});
		}
		showData();
	}

	private int pageCount() {
		// Cycling with two or fewer views is treated as no cycling. With three views, one ad page
		// is counted.
		return mCycle && mViews.size() > 2 ? mViews.size() - 2 : mViews.size();
	}

	/** The ad index shown at a pager position. */
	private int realIndex(int position) {
		if (mCycle && mViews.size() > 2) {
			int count = mViews.size() - 2;
			// Example with 5 views, so count 3: position 0 gives (0-1+3)%3 = 2, position 1 gives
			// 0, and position 4 gives (4-1+3)%3 = 0.
			return (position - 1 + count) % count;
		}
		return position;
	}

	private void showData() {
		if (mViewPager == null) {
			return;
		}
		// A fresh adapter on each call makes the pager rebuild its pages from the current mViews.
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = mViews.get(position);
				// A view still attached to an earlier container is detached first, because adding
				// a view that has a parent throws.
				if (view.getParent() != null) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		mIndicatorLayout.removeAllViews();
		mIndicators.clear();
		int count = pageCount();
		// A single page gets no dots.
		for (int i = 0; count > 1 && i < count; i++) {
			View dot = new View(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
			lp.leftMargin = dp(3);
			lp.rightMargin = dp(3);
			mIndicatorLayout.addView(dot, lp);
			mIndicators.add(dot);
		}
		// The pager starts on the first real ad, position 1 when cycling, and that ad's dot is
		// lit.
		int start = mCycle && mViews.size() > 2 ? 1 : 0;
		mViewPager.setCurrentItem(start, false);
		selectIndicator(realIndex(start));
		startWheel();
	}

	private void selectIndicator(int index) {
		for (int i = 0; i < mIndicators.size(); i++) {
			// A new oval for each dot: white for the selected one, translucent grey for the rest.
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == index ? Color.WHITE : Color.argb(0x99, 0x80, 0x80, 0x80));
			mIndicators.get(i).setBackgroundDrawable(dot);
		}
	}

	private void startWheel() {
		// Removing first keeps at most one pending step, so repeated calls from setTime, resume or
		// idle do not stack.
		mHandler.removeCallbacks(mWheelRunnable);
		if (mWheel && mViewPager != null && isResumed()) {
			mHandler.postDelayed(mWheelRunnable, mTime);
		}
	}

	private int indicatorGravity() {
		return Gravity.BOTTOM | (mIndicatorCenter ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
	}

	private int dp(float value) {
		// Converts dp to pixels by the screen density. It needs the fragment to be attached for
		// getResources.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Copies map to their ad, so the matching dot lights up.
		selectIndicator(realIndex(position));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		mScrollState = state;
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Jumps off a copy, then restarts the timer so a full interval follows a manual swipe.
			jumpFromCopy();
			startWheel();
		}
	}

	/** 到了首尾的副本就跳到对应的真实页 */
	private void jumpFromCopy() {
		if (mCycle && mViewPager != null && mViews.size() > 2) {
			int position = mViewPager.getCurrentItem();
			// With 5 views, position 0 (copy of C) goes to 3 and position 4 (copy of A) goes to 1,
			// unanimated, so the swap is not seen.
			if (position == 0) {
				mViewPager.setCurrentItem(mViews.size() - 2, false);
			} else if (position == mViews.size() - 1) {
				mViewPager.setCurrentItem(1, false);
			}
		}
	}
}
