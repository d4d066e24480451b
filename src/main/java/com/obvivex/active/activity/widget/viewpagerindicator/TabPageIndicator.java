package com.obvivex.active.activity.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签栏 of a ViewPager: one tab a page, side by side with equal widths, made by the
 * OnCreateTabItemListener (a plain text of the page title without one). The tab of the current
 * page is selected; a click on a tab shows its page and tells the OnTabClickListener.
 */
public class TabPageIndicator extends LinearLayout {

	/** Makes the view of a tab. */
	public interface OnCreateTabItemListener {
		View createTabView(int position, CharSequence name);
	}

	/** Told of a click on a tab, and when the selected tab is left for another. */
	public interface OnTabClickListener {
		void onClick(View parent, int position);

		void onTabUnselected();
	}

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private OnCreateTabItemListener createTabItemListener;
	private OnTabClickListener tabClickListener;
	private boolean hasCurrentAnima = true;
	private int selected = -1;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnCreateTabItemListener(OnCreateTabItemListener listener) {
		createTabItemListener = listener;
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		tabClickListener = listener;
	}

	/** Whether the tab becoming current bounces. */
	public void setHasCurrentAnima(boolean hasCurrentAnima) {
		this.hasCurrentAnima = hasCurrentAnima;
	}

	/** Told of the pager's page changes, after the indicator. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				select(position);
				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});
		notifyDataSetChanged();
	}

	/** Makes the tabs from the pager's adapter. */
	private void notifyDataSetChanged() {
		removeAllViews();
		selected = -1;
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			View tab;
			if (createTabItemListener != null) {
				tab = createTabItemListener.createTabView(i, title);
			} else {
				TextView text = new TextView(getContext());
				text.setGravity(Gravity.CENTER);
				text.setText(title);
				tab = text;
			}
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position != selected && selected >= 0 && tabClickListener != null) {
						tabClickListener.onTabUnselected();
					}
					viewPager.setCurrentItem(position, false);
					if (tabClickListener != null) {
						tabClickListener.onClick(v, position);
					}
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		select(viewPager.getCurrentItem());
	}

	private void select(int position) {
		if (position == selected) {
			return;
		}
		selected = position;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
		if (hasCurrentAnima && position < getChildCount()) {
			ScaleAnimation bounce = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			bounce.setDuration(200);
			getChildAt(position).startAnimation(bounce);
		}
	}
}
