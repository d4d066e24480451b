package com.obvivex.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环翻页: a ViewPager that, when looping, goes on from the last page to the first and back.
 * Positions given and reported (setCurrentItem, getCurrentItem, the page change listener) are
 * the adapter's own; an extra page at each end shows the other end's page while swiping.
 */
public class LoopViewPager extends ViewPager {

	private PagerAdapter realAdapter;
	private boolean loop;
	private OnPageChangeListener listener;
	private boolean jumping;

	public LoopViewPager(Context context) {
		super(context);
		init();
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		super.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int real = toReal(position);
				if (listener != null && !jumping && (!isLooping() || (position != 0 && position != getWrapCount() - 1))) {
					listener.onPageSelected(real);
				}
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				if (listener != null) {
					listener.onPageScrolled(toReal(position), offset, offsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == SCROLL_STATE_IDLE && isLooping()) {
					int position = LoopViewPager.super.getCurrentItem();
					if (position == 0 || position == getWrapCount() - 1) {
						// on an extra end page: jump to the page it shows
						int real = toReal(position);
						jumping = true;
						LoopViewPager.super.setCurrentItem(real + 1, false);
						jumping = false;
						if (listener != null) {
							listener.onPageSelected(real);
						}
					}
				}
				if (listener != null) {
					listener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	/** Shows the adapter's pages, looping when loop is true and there are two pages or more. */
	public void setAdapter(PagerAdapter adapter, boolean loop) {
		this.realAdapter = adapter;
		this.loop = loop;
		super.setAdapter(loop ? new LoopAdapter() : adapter);
		if (isLooping()) {
			super.setCurrentItem(1, false);
		}
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		setAdapter(adapter, false);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(isLooping() ? item + 1 : item, smoothScroll);
	}

	@Override
	public int getCurrentItem() {
		return toReal(super.getCurrentItem());
	}

	private boolean isLooping() {
		return loop && realAdapter != null && realAdapter.getCount() > 1;
	}

	private int getWrapCount() {
		return realAdapter.getCount() + 2;
	}

	private int toReal(int position) {
		if (!isLooping()) {
			return position;
		}
		int count = realAdapter.getCount();
		return ((position - 1) % count + count) % count;
	}

	/** The real pages with a copy of the last before them and of the first after them. */
	private class LoopAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			int count = realAdapter.getCount();
			return count > 1 ? count + 2 : count;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return realAdapter.instantiateItem(container, toReal(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			realAdapter.destroyItem(container, toReal(position), object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return realAdapter.isViewFromObject(view, object);
		}
	}
}
