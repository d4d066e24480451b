package com.obvivex.active.view.waterfall;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流列表的基类: a vertical scroller over the views of a ListAdapter, one view per item kept
 * in item order. Subclasses decide where each item view goes. Scrolling is reported through
 * OnScrollListener like AbsListView does.
 */
public abstract class PLA_AbsListView extends ScrollView {

	/** 滚动监听, with the states of AbsListView.OnScrollListener */
	public interface OnScrollListener {
		int SCROLL_STATE_IDLE = 0;
		int SCROLL_STATE_TOUCH_SCROLL = 1;
		int SCROLL_STATE_FLING = 2;

		void onScrollStateChanged(PLA_AbsListView view, int scrollState);

		void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount);
	}

	/** 滚动停下多久后算作静止 */
	private static final int IDLE_DELAY = 80;

	private ListAdapter mAdapter;
	private OnScrollListener mOnScrollListener;
	private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private boolean mTouching;
	private float mDownY;
	private final int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	/** 每个条目的视图，按位置排列 */
	protected final List<View> mItemViews = new ArrayList<View>();

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillItems(false);
		}

		@Override
		public void onInvalidated() {
			fillItems(true);
		}
	};

	private final Runnable mIdleCheck = new Runnable() {
		private int mLastScrollY = -1;

		@Override
		public void run() {
			if (mTouching) {
				return;
			}
			if (getScrollY() == mLastScrollY) {
				mLastScrollY = -1;
				setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			} else {
				mLastScrollY = getScrollY();
				postDelayed(this, IDLE_DELAY);
			}
		}
	};

	public PLA_AbsListView(Context context) {
		super(context);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The container handed to the adapter as the parent of new item views. */
	protected abstract ViewGroup getItemParent();

	/** Places a new item view; items come in position order. */
	protected abstract void addItemView(View view, int position);

	/** Puts view in the place of old, which the adapter did not reuse. */
	protected abstract void replaceItemView(View old, View view);

	/** Takes every item view away. */
	protected abstract void removeItemViews();

	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		fillItems(true);
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	/** 条目数 */
	public int getCount() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	public void setOnScrollListener(OnScrollListener l) {
		mOnScrollListener = l;
	}

	/**
	 * Binds the adapter's items: existing views are rebound in place, new items are added after
	 * them; fewer items than views, or reset, start again from nothing.
	 */
	private void fillItems(boolean reset) {
		int count = getCount();
		if (reset || count < mItemViews.size()) {
			removeItemViews();
			mItemViews.clear();
		}
		for (int i = 0; i < mItemViews.size(); i++) {
			View old = mItemViews.get(i);
			View view = mAdapter.getView(i, old, getItemParent());
			if (view != old) {
				replaceItemView(old, view);
				mItemViews.set(i, view);
			}
		}
		for (int i = mItemViews.size(); i < count; i++) {
			View view = mAdapter.getView(i, null, getItemParent());
			mItemViews.add(view);
			addItemView(view, i);
		}
		post(new Runnable() {
			@Override
			public void run() {
				reportScroll();
			}
		});
	}

	/** 第一个可见条目的位置, or -1 without items. */
	public int getFirstVisiblePosition() {
		for (int i = 0; i < mItemViews.size(); i++) {
			if (isItemVisible(i)) {
				return i;
			}
		}
		return -1;
	}

	/** 最后一个可见条目的位置, or -1 without items. */
	public int getLastVisiblePosition() {
		for (int i = mItemViews.size() - 1; i >= 0; i--) {
			if (isItemVisible(i)) {
				return i;
			}
		}
		return -1;
	}

	private boolean isItemVisible(int position) {
		View view = mItemViews.get(position);
		if (view.getParent() == null || view.getVisibility() == View.GONE) {
			return false;
		}
		Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
		offsetDescendantRectToMyCoords(view, rect);
		return rect.bottom > getScrollY() && rect.top < getScrollY() + getHeight();
	}

	private void setScrollState(int state) {
		if (mScrollState != state) {
			mScrollState = state;
			if (mOnScrollListener != null) {
				mOnScrollListener.onScrollStateChanged(this, state);
			}
		}
	}

	private void reportScroll() {
		if (mOnScrollListener != null) {
			int first = getFirstVisiblePosition();
			int visible = first < 0 ? 0 : getLastVisiblePosition() - first + 1;
			mOnScrollListener.onScroll(this, Math.max(first, 0), visible, getCount());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mTouching = true;
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouching = false;
			removeCallbacks(mIdleCheck);
			postDelayed(mIdleCheck, IDLE_DELAY);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mTouching) {
			setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		} else {
			setScrollState(OnScrollListener.SCROLL_STATE_FLING);
			removeCallbacks(mIdleCheck);
			postDelayed(mIdleCheck, IDLE_DELAY);
		}
		reportScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mIdleCheck);
		super.onDetachedFromWindow();
	}
}
