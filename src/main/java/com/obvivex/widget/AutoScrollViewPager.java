package com.obvivex.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 轮播图: a ViewPager showing the rows of a list adapter as pages, which turns to the next page
 * every interval ms (back to the first after the last when looping), taking duration ms for the
 * turn. Touching it holds the turning until it is let go. Unless its height is fixed it is as tall
 * as its pages.
 */
public class AutoScrollViewPager extends MeasureViewPager {

	private final Handler handler = new Handler();
	private long interval = 3000;
	private boolean loop;
	private boolean running;
	private boolean resumeOnAttach;

	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				int next = getCurrentItem() + 1;
				if (next >= adapter.getCount()) {
					next = loop ? 0 : getCurrentItem();
				}
				setCurrentItem(next, true);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the adapter's rows as the pages and starts turning them. */
	public void setBannerAdapter(final BaseAdapter adapter, boolean loop) {
		this.loop = loop;
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = adapter.getView(position, null, container);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		start();
	}

	public void setInterval(long interval) {
		this.interval = interval;
		if (running) {
			start();
		}
	}

	/** How long a turn of the page takes, in ms. */
	public void setDuration(final int duration) {
		try {
			Field field = android.support.v4.view.ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new Scroller(getContext(), new Interpolator() {
				@Override
				public float getInterpolation(float t) {
					return t;
				}
			}) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
					super.startScroll(startX, startY, dx, dy, duration);
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException("ViewPager has no scroller to time", e);
		}
	}

	private void start() {
		running = true;
		handler.removeCallbacks(turn);
		handler.postDelayed(turn, interval);
	}

	private void stop() {
		running = false;
		handler.removeCallbacks(turn);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			handler.removeCallbacks(turn);
		} else if (running && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
			handler.postDelayed(turn, interval);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (resumeOnAttach) {
			resumeOnAttach = false;
			start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		resumeOnAttach = running;
		stop();
		super.onDetachedFromWindow();
	}
}
