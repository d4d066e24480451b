/*
 * A container that lays out one content child between a head above and a foot below, and onLayout
 * shifts all three by mPullDownY plus mPullUpY. dispatchTouchEvent turns moves past the touch slop
 * into pull distance when the content cannot scroll further that way, cancels the content's
 * gesture while pulled, and on release enters REFRESHING or LOADING and calls the listener. hide
 * animates the offsets back: to the head height while a refresh or load is pending, to zero
 * otherwise. refreshFinish and loadMoreFinish show a done text for DONE_DELAY ms before the state
 * returns to INIT and the offset snaps back.
 */
package com.obvivex.active.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器: wraps one list child. Pulling down while the list is at its top and
 * releasing past the head height calls onRefresh; pulling up at the list end calls onLoadMore.
 * The head or foot stays shown until refreshFinish or loadMoreFinish.
 */
public class PullToRefreshLayout extends ViewGroup {

	/** 刷新、加载的回调 */
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	/** A child that tells whether it may be pulled down (at its top) or up (at its end). */
	public interface Pullable {
		boolean canPullDown();

		boolean canPullUp();
	}

	/**
	 * RELEASE_TO_REFRESH and RELEASE_TO_LOAD are armed but not yet committed; DONE holds the
	 * finish text until finishLater moves to INIT.
	 */
	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_TO_LOAD = 3;
	private static final int LOADING = 4;
	private static final int DONE = 5;

	/** 完成提示停留的时间 */
	private static final int DONE_DELAY = 500;

	private int mState = INIT;
	private OnRefreshListener mListener;

	/** 下拉的距离（大于0）和上拉的距离（小于0） */
	private float mPullDownY;
	/**
	 * At most one of the two offsets is nonzero: a down pull starts only with mPullUpY at 0, and
	 * an up pull only when mPullDownY is already 0.
	 */
	private float mPullUpY;
	/**
	 * Finger Y of the previous counted move; each move adds only the change since then.
	 */
	private float mLastY;
	/** 手指滑动距离与移动距离的比例，拉得越远越难拉 */
	private float mRadio = 2;
	/** -1 while several fingers are down, so the jump when one lifts is skipped */
	private int mEvents;
	/**
	 * True between down and up or cancel; finish calls made mid-touch leave the offset for the
	 * release to settle.
	 */
	private boolean mTouching;
	/** Moves shorter than the touch slop stay taps for the child. */
	private boolean mBeyondSlop;
	private float mDownY;
	private final int mTouchSlop;
	/** The child got a cancel when the pull began and sees no moves until the pull is undone. */
	private boolean mChildCancelled;

	private final int mHeadHeight;
	private final LinearLayout mHeadView;
	private final LinearLayout mFootView;
	private final TextView mHeadText;
	private final TextView mFootText;
	private final ProgressBar mHeadProgress;
	private final ProgressBar mFootProgress;
	/**
	 * The running snap-back; a new touch or a new hide cancels it, so two animations never write
	 * the offsets at once.
	 */
	private ValueAnimator mAnimator;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mHeadHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				getResources().getDisplayMetrics());
		// Moves shorter than this, in pixels, leave the gesture to the content.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeadProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeadText = new TextView(context);
		mHeadView = makeTip(context, mHeadProgress, mHeadText);
		mFootProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFootText = new TextView(context);
		mFootView = makeTip(context, mFootProgress, mFootText);
		// Head and foot are the first children, so getContent returns the first child added after
		// them.
		addView(mHeadView);
		addView(mFootView);
		changeState(INIT);
	}

	private LinearLayout makeTip(Context context, ProgressBar progress, TextView text) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		// Sizes follow the head: at 120px, a 40px progress indicator with a 20px margin.
		int size = mHeadHeight / 3;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.rightMargin = size / 2;
		layout.addView(progress, lp);
		text.setTextColor(Color.GRAY);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		layout.addView(text);
		return layout;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/** 刷新结束，显示"刷新成功"后收起头部 */
	public void refreshFinish() {
		// While refreshing, shows the success text and waits; otherwise, outside a load and a
		// touch, it only snaps back any leftover pull.
		if (mState == REFRESHING) {
			changeState(DONE);
			mHeadText.setText("刷新成功");
			finishLater();
		} else if (mState != LOADING && !mTouching) {
			hide();
		}
	}

	/** 加载结束，显示"加载成功"后收起底部 */
	public void loadMoreFinish() {
		if (mState == LOADING) {
			changeState(DONE);
			mFootText.setText("加载成功");
			finishLater();
		} else if (mState != REFRESHING && !mTouching) {
			hide();
		}
	}

	private void finishLater() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs only if still DONE, so a reset that finds another state leaves it alone;
				// with a finger down the offset waits for the release.
				if (mState == DONE) {
					changeState(INIT);
					if (!mTouching) {
						hide();
					}
				}
			}
		}, DONE_DELAY);
	}

	private void changeState(int state) {
		// Sets only texts and progress bars; the offsets are changed by dispatchTouchEvent and
		// hide. INIT resets both head and foot.
		mState = state;
		switch (state) {
		case INIT:
			mHeadText.setText("下拉刷新");
			mFootText.setText("上拉加载更多");
			mHeadProgress.setVisibility(View.GONE);
			mFootProgress.setVisibility(View.GONE);
			break;
		case RELEASE_TO_REFRESH:
			mHeadText.setText("释放立即刷新");
			break;
		case REFRESHING:
			mHeadText.setText("正在刷新...");
			mHeadProgress.setVisibility(View.VISIBLE);
			break;
		case RELEASE_TO_LOAD:
			mFootText.setText("释放立即加载");
			break;
		case LOADING:
			mFootText.setText("正在加载...");
			mFootProgress.setVisibility(View.VISIBLE);
			break;
		case DONE:
			mHeadProgress.setVisibility(View.GONE);
			mFootProgress.setVisibility(View.GONE);
			break;
		}
	}

	/** The pullable child: the one that is neither head nor foot. */
	private View getContent() {
		// Returns the first match in child order, so only one content child is pulled; null when
		// there is none.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != mHeadView && child != mFootView) {
				return child;
			}
		}
		return null;
	}

	private boolean canPullDown(View content) {
		// A Pullable child decides for itself; otherwise a view that cannot scroll up (negative
		// direction) counts as at its top, and no content means no pull.
		if (content instanceof Pullable) {
			return ((Pullable) content).canPullDown();
		}
		return content != null && !content.canScrollVertically(-1);
	}

	private boolean canPullUp(View content) {
		if (content instanceof Pullable) {
			return ((Pullable) content).canPullUp();
		}
		return content != null && !content.canScrollVertically(1);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View content = getContent();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			mDownY = mLastY;
			mBeyondSlop = false;
			mEvents = 0;
			mTouching = true;
			mChildCancelled = false;
			// A new touch stops a running snap-back, so the finger takes over from the current
			// offset.
			if (mAnimator != null) {
				mAnimator.cancel();
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// getY reads pointer index 0, which can switch to another finger, so the next move is
			// skipped rather than counted as a jump.
			mEvents = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Inside the slop band moves only update mLastY and pass to the child, so the pull
			// starts where the slop was crossed and taps stay taps.
			if (!mBeyondSlop) {
				if (Math.abs(ev.getY() - mDownY) < mTouchSlop) {
					mLastY = ev.getY();
					break;
				}
				mBeyondSlop = true;
			}
			if (mEvents == 0) {
				// With mRadio at its resting 2, a 30px finger move adds 15px of pull.
				float dy = (ev.getY() - mLastY) / mRadio;
				// Continues a down pull already shown, or starts one when the finger moves down,
				// no up pull is active, no load runs and the content is at its top; the up branch
				// mirrors this.
				if (mPullDownY > 0 || (mPullUpY == 0 && dy > 0 && mState != LOADING
						&& canPullDown(content))) {
					// Clamped to between 0 and the view height, so moving back past zero ends the
					// pull instead of going negative.
					mPullDownY = Math.max(0, mPullDownY + dy);
					if (mPullDownY > getMeasuredHeight()) {
						mPullDownY = getMeasuredHeight();
					}
					// During REFRESHING or DONE the head still moves, but state and text stay.
					if (mState == INIT || mState == RELEASE_TO_REFRESH) {
						changeState(mPullDownY >= mHeadHeight ? RELEASE_TO_REFRESH : INIT);
					}
				} else if (mPullUpY < 0 || (dy < 0 && mState != REFRESHING
						&& canPullUp(content))) {
					mPullUpY = Math.min(0, mPullUpY + dy);
					if (mPullUpY < -getMeasuredHeight()) {
						mPullUpY = -getMeasuredHeight();
					}
					if (mState == INIT || mState == RELEASE_TO_LOAD) {
						changeState(-mPullUpY >= mHeadHeight ? RELEASE_TO_LOAD : INIT);
					}
				}
			} else {
				// The skipped move only resets the flag and updates mLastY, so the following move
				// counts.
				mEvents = 0;
			}
			mLastY = ev.getY();
			// 拉得越远，阻力越大
			float distance = mPullDownY + Math.abs(mPullUpY);
			// Resistance grows with total pull d over height H: 2 + 2·tan(π/2·d/H), with d capped
			// at 0.99H so the tangent stays finite; d = 0 gives 2, d = H/2 gives 4.
			mRadio = (float) (2 + 2 * Math.tan(Math.PI / 2 / Math.max(1, getMeasuredHeight())
					* Math.min(distance, getMeasuredHeight() * 0.99f)));
			// The offsets take effect only in onLayout.
			requestLayout();
			boolean pulled = mPullDownY > 0 || mPullUpY < 0;
			if (pulled && !mChildCancelled) {
				// The child stops its own scrolling while the layout is pulled.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				mChildCancelled = true;
				return true;
			} else if (!pulled && mChildCancelled) {
				// Pushed back to rest: the child scrolls again from here.
				MotionEvent down = MotionEvent.obtain(ev);
				down.setAction(MotionEvent.ACTION_DOWN);
				super.dispatchTouchEvent(down);
				down.recycle();
				mChildCancelled = false;
				return true;
			} else if (mChildCancelled) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouching = false;
			// The listener runs before hide, so hide sees REFRESHING or LOADING and stops at the
			// head height instead of zero.
			if (mState == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else if (mState == RELEASE_TO_LOAD) {
				changeState(LOADING);
				if (mListener != null) {
					mListener.onLoadMore(this);
				}
			}
			hide();
			// The cancelled child gets no up, since its gesture already ended.
			if (mChildCancelled) {
				mChildCancelled = false;
				return true;
			}
			break;
		}
		// Other events reach the children, and true is returned anyway so this layout keeps
		// receiving the gesture.
		super.dispatchTouchEvent(ev);
		return true;
	}

	/** 回弹: to the head (foot) height while refreshing (loading), else out of sight. */
	private void hide() {
		// Ends are fixed at the call: a 200px pull released into REFRESHING with a 120px head
		// animates from 200 to 120, while a 90px pull left in INIT goes to 0.
		final float fromDown = mPullDownY;
		final float fromUp = mPullUpY;
		final float toDown = mState == REFRESHING ? Math.min(fromDown, mHeadHeight) : 0;
		final float toUp = mState == LOADING ? Math.max(fromUp, -mHeadHeight) : 0;
		// Already at the target: no animation starts, and any running one is left alone.
		if (fromDown == toDown && fromUp == toUp) {
			return;
		}
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		// Animates a fraction from 0 to 1 over 200ms, interpolating both offsets from it and
		// relaying out each frame.
		mAnimator = ValueAnimator.ofFloat(0f, 1f);
		mAnimator.setDuration(200);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float f = (Float) animation.getAnimatedValue();
				mPullDownY = fromDown + (toDown - fromDown) * f;
				mPullUpY = fromUp + (toUp - fromUp) * f;
				requestLayout();
			}
		});
		mAnimator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		View content = getContent();
		if (content != null) {
			measureChild(content, widthMeasureSpec, heightMeasureSpec);
			// An exact height is kept; otherwise the content's measured height is used. Width
			// follows the content only when unspecified.
			if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
				height = content.getMeasuredHeight();
			}
			if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
				width = content.getMeasuredWidth();
			}
		}
		// Head and foot take the full width and exactly the head height, regardless of the
		// content.
		int tipWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int tipHeight = MeasureSpec.makeMeasureSpec(mHeadHeight, MeasureSpec.EXACTLY);
		mHeadView.measure(tipWidth, tipHeight);
		mFootView.measure(tipWidth, tipHeight);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Positive when pulled down, negative when pulled up; it moves head, content and foot
		// together.
		int offset = (int) (mPullDownY + mPullUpY);
		int width = r - l;
		// The head sits just above the content: out of sight at offset 0, fully shown at offset
		// 120 with a 120px head.
		mHeadView.layout(0, offset - mHeadHeight, width, offset);
		View content = getContent();
		// Without content the foot is placed at the layout's own height below the offset.
		int bottom = offset + (b - t);
		if (content != null) {
			content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
			bottom = offset + content.getMeasuredHeight();
		}
		mFootView.layout(0, bottom, width, bottom + mHeadHeight);
	}
}
