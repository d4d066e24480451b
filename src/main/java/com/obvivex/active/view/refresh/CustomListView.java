/*
 * A ListView with a hidden head row, revealed by pulling down, and a foot row for loading more.
 * onTouchEvent measures the pull from the first move made with the list at its top. It moves the
 * head by raising its negative top padding, and a release past the head height switches to
 * REFRESHING and calls the refresh listener until onRefreshComplete hides the head. Reaching the
 * last row when scrolling stops, or clicking the foot, goes through startLoad, which sets mLoading
 * until onLoadComplete. The two block each other: no load starts while refreshing, and no pull is
 * tracked while loading.
 */
package com.obvivex.active.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的ListView: pulling the top down past the head height and releasing
 * calls OnRefreshListener; reaching the last row (or clicking the foot) calls OnLoadListener
 * while loading more is allowed. onRefreshComplete and onLoadComplete end the two states. Item
 * clicks report positions in the adapter, not counting the head.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉刷新的回调 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 加载更多的回调 */
	public interface OnLoadListener {
		void onLoad();
	}

	/**
	 * Head states; mState holds one of them, and after construction changeHeadState is the only
	 * place that sets it.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** 手指移动距离与头部露出距离的比例 */
	private static final int RATIO = 2;

	private OnRefreshListener mRefreshListener;
	private OnLoadListener mLoadListener;
	/**
	 * The caller's scroll listener; this view registers itself with the superclass and forwards
	 * both callbacks here, so a caller's listener never replaces the load-at-bottom check.
	 */
	private OnScrollListener mScrollListener;

	private boolean mCanRefresh = true;
	/**
	 * False by default, so the foot content stays hidden until setCanLoadMore(true).
	 */
	private boolean mCanLoadMore;
	/**
	 * True from startLoad until onLoadComplete; it blocks a second load and turns off pull
	 * tracking in onTouchEvent.
	 */
	private boolean mLoading;
	private int mState = DONE;

	/**
	 * Finger Y the pull is measured from; set on down, and again when a move first finds the list
	 * at its top.
	 */
	private float mStartY;
	/** The pull is counted only for a gesture that started with the first row at the top. */
	private boolean mRecording;
	/** The head was pulled out in this gesture, so its release is no item click. */
	private boolean mPulling;

	/**
	 * 60dp in pixels: the head's height, the negative padding that hides it, and the pull needed
	 * to arm a refresh.
	 */
	private final int mHeadHeight;
	private final LinearLayout mHeadView;
	private final TextView mHeadText;
	private final ProgressBar mHeadProgress;
	private final LinearLayout mFootView;
	private final LinearLayout mFootContent;
	private final TextView mFootText;
	private final ProgressBar mFootProgress;

	public CustomListView(Context context) {
		this(context, null);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mHeadHeight = dp(60);

		mHeadProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeadText = new TextView(context);
		mHeadView = new LinearLayout(context);
		mHeadView.addView(makeTip(context, mHeadProgress, mHeadText),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeadHeight));
		// A top padding of minus the height pushes the head fully above the list; pulling later
		// raises this padding toward zero.
		mHeadView.setPadding(0, -mHeadHeight, 0, 0);
		// Added as a non-selectable header, so it counts in getHeaderViewsCount and shifts adapter
		// positions by one.
		addHeaderView(mHeadView, null, false);

		mFootProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFootText = new TextView(context);
		mFootView = new LinearLayout(context);
		mFootContent = makeTip(context, mFootProgress, mFootText);
		mFootView.addView(mFootContent,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
		// Clicking the foot is a second way to load; startLoad applies the same guards as the
		// scroll trigger.
		mFootContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoad();
			}
		});
		addFooterView(mFootView, null, false);

		// super is called directly because this class's own setOnScrollListener only stores the
		// listener.
		super.setOnScrollListener(this);
		changeHeadState(DONE);
		updateFoot();
	}

	/**
	 * Converts dp to pixels and truncates; at density 2.0, dp(60) gives 120.
	 */
	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * Builds a centered row: a 20dp progress indicator with a 10dp right margin, then gray 14sp
	 * text.
	 */
	private LinearLayout makeTip(Context context, ProgressBar progress, TextView text) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		int size = dp(20);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.rightMargin = dp(10);
		layout.addView(progress, lp);
		text.setTextColor(Color.GRAY);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		layout.addView(text);
		return layout;
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	/**
	 * Same as setonRefreshListener; a listener that is also an OnLoadListener gets the loads too.
	 */
	public void setOnRefreshEventListener(OnRefreshListener listener) {
		mRefreshListener = listener;
		// Lets one object that implements both interfaces serve refresh and load; a refresh-only
		// listener leaves any earlier load listener in place.
		if (listener instanceof OnLoadListener) {
			mLoadListener = (OnLoadListener) listener;
		}
	}

	public void setonLoadListener(OnLoadListener listener) {
		mLoadListener = listener;
	}

	/** 是否可以加载更多: shows or hides the foot. */
	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		updateFoot();
	}

	public void setPullLoadEnable(boolean enable) {
		setCanLoadMore(enable);
	}

	/** 是否可以下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		mCanRefresh = enable;
		// A refresh already running keeps its head shown; onRefreshComplete still has to close it.
		if (!enable && mState != REFRESHING) {
			changeHeadState(DONE);
		}
	}

	/** 刷新完成，收起头部 */
	public void onRefreshComplete() {
		changeHeadState(DONE);
	}

	/** 加载更多完成 */
	public void onLoadComplete() {
		mLoading = false;
		updateFoot();
	}

	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
				// With the one head added here, a tap on the first adapter row reports position 0
				// instead of 1.
				listener.onItemClick(parent, view, position - getHeaderViewsCount(), id);
			}
		});
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void startLoad() {
		// Any failing guard makes this a no-op: loading disabled, a load already running, a
		// refresh in progress, or no listener.
		if (!mCanLoadMore || mLoading || mState == REFRESHING || mLoadListener == null) {
			return;
		}
		mLoading = true;
		// The foot switches to its loading text before the listener runs, so a listener that calls
		// onLoadComplete synchronously ends with the idle foot.
		updateFoot();
		mLoadListener.onLoad();
	}

	private void updateFoot() {
		// GONE hides only the content; mFootView itself stays in the list as a footer row.
		mFootContent.setVisibility(mCanLoadMore ? View.VISIBLE : View.GONE);
		mFootProgress.setVisibility(mLoading ? View.VISIBLE : View.GONE);
		mFootText.setText(mLoading ? "正在加载..." : "点击加载更多");
	}

	private void changeHeadState(int state) {
		mState = state;
		// PULL_TO_REFRESH and RELEASE_TO_REFRESH leave the padding alone because onTouchEvent sets
		// it right after; DONE hides the head, REFRESHING pins it fully shown at padding 0.
		switch (state) {
		case DONE:
			mHeadProgress.setVisibility(View.GONE);
			mHeadText.setText("下拉刷新");
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
			break;
		case PULL_TO_REFRESH:
			mHeadProgress.setVisibility(View.GONE);
			mHeadText.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			mHeadText.setText("释放立即刷新");
			break;
		case REFRESHING:
			mHeadProgress.setVisibility(View.VISIBLE);
			mHeadText.setText("正在刷新...");
			mHeadView.setPadding(0, 0, 0, 0);
			break;
		}
	}

	private boolean atTop() {
		// True when row 0 is visible and its top is not above the top padding; a list with no
		// child views counts as at the top.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With refresh disabled, or while refreshing or loading, touches go straight to the
		// ListView with no pull tracking.
		if (!mCanRefresh || mState == REFRESHING || mLoading) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mRecording = atTop();
			mPulling = false;
			mStartY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A gesture that began mid-list starts counting once scrolling brings row 0 to the
			// top, from that finger position, so the head does not jump out by the distance
			// already scrolled.
			if (!mRecording && atTop()) {
				mRecording = true;
				mStartY = ev.getY();
			}
			if (mRecording) {
				// Halves the finger distance: a 240px drag with a 120px head gives pulled 120,
				// which equals mHeadHeight and arms RELEASE_TO_REFRESH.
				int pulled = (int) ((ev.getY() - mStartY) / RATIO);
				if (pulled > 0) {
					mPulling = true;
					changeHeadState(pulled >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					// Padding pulled minus mHeadHeight shows exactly pulled pixels of the head; at
					// 120 of 120 the padding is 0.
					mHeadView.setPadding(0, pulled - mHeadHeight, 0, 0);
					// Keeps the list at its top while the head stretches; returning true keeps the
					// ListView from scrolling with this move.
					setSelection(0);
					return true;
				} else if (mState != DONE) {
					changeHeadState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mRecording = false;
			// Only a real lift commits the refresh; a cancel in the armed state falls to the next
			// branch and collapses the head.
			if (mState == RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				changeHeadState(REFRESHING);
				if (mRefreshListener != null) {
					mRefreshListener.onRefresh();
				}
			} else if (mState != DONE) {
				changeHeadState(DONE);
			}
			// After a pull the ListView gets a cancel copy instead of this up, so the release does
			// not become an item click; the copy from obtain is recycled.
			if (mPulling) {
				mPulling = false;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads when scrolling settles with the last position visible; getCount includes the head
		// and foot rows, so with loading enabled the foot is on screen.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoad();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Forwarded unchanged; this view needs only the state change callback for itself.
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
