/*
 * Shows a zoomable picture through ImageView's matrix mode using two matrices: mBaseMatrix places
 * the picture as the chosen scale type would, and mSuppMatrix holds the user's zoom and pan on
 * top. Every change goes through checkAndDisplayMatrix, which pulls the picture back into the
 * view, records which horizontal edge it touches and gives base-then-supp to ImageView. Touches
 * feed ScaleDragDetector, which calls onDrag, onFling and onScale, and a GestureDetector for taps;
 * zoom and fling are runnables reposted each frame. A new picture, size or scale type rebuilds the
 * base and resets the zoom.
 */
package com.obvivex.active.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.obvivex.active.view.gestures.OnGestureListener;

/**
 * 可缩放的图片: pinch to zoom, drag and fling a zoomed picture, double tap to step through the
 * zoom levels. The scale type places the picture at scale 1; while the picture is at its left or
 * right edge a drag goes on to the parent (e.g. a ViewPager).
 */
public class PhotoView extends ImageView implements OnGestureListener {

	/** 点击在图片上, with the tap position as a fraction (0 to 1) of the picture's size */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	/** 点击在视图上 (outside the picture, or without an OnPhotoTapListener), in view pixels */
	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	/**
	 * A double tap goes from below 1.75 to 1.75, from below 3 to 3, and otherwise back to 1.
	 */
	private static final float MIN_SCALE = 1.0f;
	private static final float MID_SCALE = 1.75f;
	private static final float MAX_SCALE = 3.0f;
	private static final int ZOOM_DURATION = 200;

	/**
	 * Which horizontal edge of the view the picture touches; checkMatrixBounds sets it and onDrag
	 * reads it to decide when the parent may take the drag.
	 */
	private static final int EDGE_NONE = -1;
	private static final int EDGE_LEFT = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTH = 2;

	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	private final RectF mDisplayRect = new RectF();
	private final float[] mMatrixValues = new float[9];

	private ScaleType mScaleType;
	private int mScrollEdge = EDGE_BOTH;

	private com.obvivex.active.view.gestures.GestureDetector mScaleDragDetector;
	private GestureDetector mTapDetector;
	private FlingRunnable mFling;

	private OnPhotoTapListener mPhotoTapListener;
	private OnViewTapListener mViewTapListener;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// ImageView's constructor may already have passed android:scaleType through setScaleType,
		// so FIT_CENTER is only the fallback.
		if (mScaleType == null) {
			mScaleType = ScaleType.FIT_CENTER;
		}
		// The call goes to super, bypassing the override that refuses MATRIX, so that ImageView
		// draws through the image matrix built here.
		super.setScaleType(ScaleType.MATRIX);
		mScaleDragDetector = new ScaleDragDetector(context);
		mScaleDragDetector.setOnGestureListener(this);
		mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return onTap(e.getX(), e.getY());
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				if (scale < MID_SCALE) {
					zoomTo(MID_SCALE, e.getX(), e.getY());
				} else if (scale < MAX_SCALE) {
					zoomTo(MAX_SCALE, e.getX(), e.getY());
				} else {
					zoomTo(MIN_SCALE, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				performLongClick();
			}
		});
		// The view has no size yet, so this leaves the base matrix at identity; onSizeChanged
		// places the picture later.
		updateBaseMatrix();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		mPhotoTapListener = listener;
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		mViewTapListener = listener;
	}

	/** 当前缩放比例, 1 being the scale type's own size. */
	public float getScale() {
		mSuppMatrix.getValues(mMatrixValues);
		// This is the length of the transformed x axis. Only scales and translations go into
		// mSuppMatrix, so it equals MSCALE_X, relative to the scale type's placement.
		return (float) Math.sqrt(mMatrixValues[Matrix.MSCALE_X] * mMatrixValues[Matrix.MSCALE_X]
				+ mMatrixValues[Matrix.MSKEW_Y] * mMatrixValues[Matrix.MSKEW_Y]);
	}

	/** 设置缩放比例 around the view centre, at once. */
	public void setScale(float scale) {
		cancelFling();
		// setScale replaces the whole supp matrix and drops any pan; the bounds check then places
		// the picture again.
		mSuppMatrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
		checkAndDisplayMatrix();
	}

	@Override
	public ScaleType getScaleType() {
		return mScaleType;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// Called by ImageView's constructor too, before the fields exist.
		if (scaleType == null || scaleType == ScaleType.MATRIX) {
			return;
		}
		mScaleType = scaleType;
		updateBaseMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateBaseMatrix();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		updateBaseMatrix();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		updateBaseMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The base matrix depends on the view size, so it is rebuilt and the zoom is reset.
		updateBaseMatrix();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops a fling so that its runnable stops reposting itself.
		cancelFling();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getDrawable() == null) {
			// Without a picture there is nothing to move, so ImageView handles the touch.
			return super.onTouchEvent(ev);
		}
		ViewParent parent = getParent();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 先不让父视图拦截，由拖动到边缘时决定
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			cancelFling();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A pinch may leave the scale as low as 0.5; on release it animates back to 1 around
			// the picture's centre.
			if (getScale() < MIN_SCALE) {
				RectF rect = getDisplayRect();
				if (rect != null) {
					zoomTo(MIN_SCALE, rect.centerX(), rect.centerY());
				}
			}
			break;
		}
		// Both detectors see every event; returning true keeps the rest of the gesture coming to
		// this view.
		mScaleDragDetector.onTouchEvent(ev);
		mTapDetector.onTouchEvent(ev);
		return true;
	}

	private boolean onTap(float x, float y) {
		RectF rect = getDisplayRect();
		// Example: a picture from x 100 to 500 tapped at 300 gives 0.5. A tap outside the picture,
		// or with no photo listener, goes to the view listener, and failing that to performClick.
		if (mPhotoTapListener != null && rect != null && rect.contains(x, y)) {
			mPhotoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(),
					(y - rect.top) / rect.height());
			return true;
		}
		if (mViewTapListener != null) {
			mViewTapListener.onViewTap(this, x, y);
			return true;
		}
		return performClick();
	}

	@Override
	public void onDrag(float dx, float dy) {
		// Drags are ignored while a pinch is in progress, so a pinch does not also pan.
		if (mScaleDragDetector.isScaling()) {
			return;
		}
		mSuppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();
		// 图片到了边缘，把横向拖动交给父视图
		ViewParent parent = getParent();
		// After the bounds check, EDGE_LEFT means the picture's left edge is at the view's left,
		// so a rightward drag (dx ≥ 1) has nothing more to reveal and the parent may intercept.
		// EDGE_RIGHT works the same way for leftward drags, and EDGE_BOTH (a picture no wider than
		// the view) releases any drag.
		if (parent != null && (mScrollEdge == EDGE_BOTH
				|| (mScrollEdge == EDGE_LEFT && dx >= 1f)
				|| (mScrollEdge == EDGE_RIGHT && dx <= -1f))) {
			parent.requestDisallowInterceptTouchEvent(false);
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		mFling = new FlingRunnable(getContext());
		// ScaleDragDetector passes negated velocities because the scroller tracks a scroll offset,
		// which moves opposite to the picture.
		mFling.fling((int) velocityX, (int) velocityY);
		postOnAnimationCompat(mFling);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		// Zooming in works only below 3 and zooming out only above 0.5: at scale 3 a factor of 1.1
		// is ignored but 0.9 applies.
		if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE / 2 || scaleFactor > 1f)) {
			mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplayMatrix();
		}
	}

	private void cancelFling() {
		if (mFling != null) {
			mFling.cancel();
			mFling = null;
		}
	}

	private void postOnAnimationCompat(Runnable runnable) {
		// On API 16 and up the runnable runs on the next frame through SDK16; before that it is
		// posted 16 ms later, about one frame at 60 fps.
		if (Build.VERSION.SDK_INT >= 16) {
			SDK16.postOnAnimation(this, runnable);
		} else {
			postDelayed(runnable, 16);
		}
	}

	/** 动画缩放到 scale, keeping the point (focusX, focusY) in place. */
	private void zoomTo(float scale, float focusX, float focusY) {
		cancelFling();
		postOnAnimationCompat(new ZoomRunnable(getScale(), scale, focusX, focusY));
	}

	private Matrix getDrawMatrix() {
		// Base comes first, then supp, so zoom and pan act in view coordinates on the already
		// placed picture.
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		return mDrawMatrix;
	}

	/** 图片当前显示的区域 in view coordinates, or null without a picture. */
	private RectF getDisplayRect() {
		Drawable d = getDrawable();
		if (d == null) {
			return null;
		}
		// The result is the shared mDisplayRect, which the next call overwrites, so callers must
		// read it before calling again.
		mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(mDisplayRect);
		return mDisplayRect;
	}

	private void checkAndDisplayMatrix() {
		// ImageView's constructor can call the overridden setters before the field initializers
		// have run, while the matrices are still null.
		if (mSuppMatrix == null) {
			return;
		}
		checkMatrixBounds();
		super.setImageMatrix(getDrawMatrix());
	}

	/** The shift that places a picture side smaller than the space at its start, end or centre, by the scale type. */
	private float fitOffset(float start, float size, float space) {
		if (mScaleType == ScaleType.FIT_START) {
			return -start;
		} else if (mScaleType == ScaleType.FIT_END) {
			return space - size - start;
		}
		// Centring example: start 30, size 200 and space 400 give 100 − 30 = 70, so the side then
		// starts at 100.
		return (space - size) / 2 - start;
	}

	/** Keeps the picture placed by the scale type when smaller than the view and without gaps when larger. */
	private void checkMatrixBounds() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float deltaX = 0;
		float deltaY = 0;
		// Vertically, a picture shorter than the view is placed by fitOffset; a taller one with a
		// gap at the top moves up, and one with a gap at the bottom moves down.
		if (rect.height() <= viewHeight) {
			deltaY = fitOffset(rect.top, rect.height(), viewHeight);
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}
		// Horizontally it works the same way and also records mScrollEdge: in a 1000 px view, a
		// picture from 20 to 1520 moves left by 20 and is marked EDGE_LEFT; one from −300 to 1200
		// touches neither edge and is marked EDGE_NONE.
		if (rect.width() <= viewWidth) {
			deltaX = fitOffset(rect.left, rect.width(), viewWidth);
			mScrollEdge = EDGE_BOTH;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
			mScrollEdge = EDGE_LEFT;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			mScrollEdge = EDGE_RIGHT;
		} else if (rect.left == 0) {
			mScrollEdge = EDGE_LEFT;
		} else if (rect.right == viewWidth) {
			mScrollEdge = EDGE_RIGHT;
		} else {
			mScrollEdge = EDGE_NONE;
		}
		mSuppMatrix.postTranslate(deltaX, deltaY);
	}

	/** Places the picture by the scale type and resets the zoom. */
	private void updateBaseMatrix() {
		// This is the same guard as in checkAndDisplayMatrix, for calls made during ImageView's
		// constructor.
		if (mBaseMatrix == null) {
			return;
		}
		Drawable d = getDrawable();
		float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		mBaseMatrix.reset();
		// Without a picture of known size or a laid-out view, the base stays at identity.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
				&& viewWidth > 0 && viewHeight > 0) {
			float dw = d.getIntrinsicWidth();
			float dh = d.getIntrinsicHeight();
			float widthScale = viewWidth / dw;
			float heightScale = viewHeight / dh;
			if (mScaleType == ScaleType.CENTER) {
				mBaseMatrix.postTranslate((viewWidth - dw) / 2, (viewHeight - dh) / 2);
			} else if (mScaleType == ScaleType.CENTER_CROP || mScaleType == ScaleType.CENTER_INSIDE) {
				// CENTER_CROP scales until both sides cover the view, and CENTER_INSIDE fits
				// inside the view and never enlarges. A 540×540 picture in a 1080×1920 view has
				// widthScale 2 and heightScale about 3.56, so crop uses 3.56 and inside uses 1.
				float scale = mScaleType == ScaleType.CENTER_CROP
						? Math.max(widthScale, heightScale)
						: Math.min(1.0f, Math.min(widthScale, heightScale));
				mBaseMatrix.postScale(scale, scale);
				mBaseMatrix.postTranslate((viewWidth - dw * scale) / 2, (viewHeight - dh * scale) / 2);
			} else {
				RectF src = new RectF(0, 0, dw, dh);
				RectF dst = new RectF(0, 0, viewWidth, viewHeight);
				Matrix.ScaleToFit fit = Matrix.ScaleToFit.CENTER;
				if (mScaleType == ScaleType.FIT_START) {
					fit = Matrix.ScaleToFit.START;
				} else if (mScaleType == ScaleType.FIT_END) {
					fit = Matrix.ScaleToFit.END;
				} else if (mScaleType == ScaleType.FIT_XY) {
					fit = Matrix.ScaleToFit.FILL;
				}
				mBaseMatrix.setRectToRect(src, dst, fit);
			}
		}
		cancelFling();
		mSuppMatrix.reset();
		checkAndDisplayMatrix();
	}

	/** 双击缩放的动画 */
	private class ZoomRunnable implements Runnable {
		private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
		private final float mFromScale;
		private final float mToScale;
		private final float mFocusX;
		private final float mFocusY;
		private final long mStartTime = System.currentTimeMillis();

		ZoomRunnable(float fromScale, float toScale, float focusX, float focusY) {
			mFromScale = fromScale;
			mToScale = toScale;
			mFocusX = focusX;
			mFocusY = focusY;
		}

		@Override
		public void run() {
			float t = Math.min(1f, (System.currentTimeMillis() - mStartTime) / (float) ZOOM_DURATION);
			t = mInterpolator.getInterpolation(t);
			float scale = mFromScale + t * (mToScale - mFromScale);
			// postScale composes, so the ratio to the current scale is applied: from 1 to 1.75 at
			// half time the target is 1.375, and at a current 1.2 the step is about 1.146.
			float delta = scale / getScale();
			mSuppMatrix.postScale(delta, delta, mFocusX, mFocusY);
			checkAndDisplayMatrix();
			// Reposts until t reaches 1, so the last frame lands on the target scale.
			if (t < 1f) {
				postOnAnimationCompat(this);
			}
		}
	}

	/** 放大后甩动的惯性滑动 */
	private class FlingRunnable implements Runnable {
		private final OverScroller mScroller;
		private int mCurrentX;
		private int mCurrentY;
		private boolean mCancelled;

		FlingRunnable(Context context) {
			mScroller = new OverScroller(context);
		}

		void cancel() {
			mCancelled = true;
			mScroller.forceFinished(true);
		}

		void fling(int velocityX, int velocityY) {
			RectF rect = getDisplayRect();
			if (rect == null) {
				return;
			}
			int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
			// The scroll position is how far the picture's left or top lies past the view's. A
			// 2000 px wide picture at left −300 in a 1000 px view starts at 300 and may move
			// between 0 and 1000. An axis on which the picture fits keeps min and max at its
			// start, so it does not move.
			int startX = Math.round(-rect.left);
			int startY = Math.round(-rect.top);
			int minX = startX;
			int maxX = startX;
			int minY = startY;
			int maxY = startY;
			if (viewWidth < rect.width()) {
				minX = 0;
				maxX = Math.round(rect.width() - viewWidth);
			}
			if (viewHeight < rect.height()) {
				minY = 0;
				maxY = Math.round(rect.height() - viewHeight);
			}
			mCurrentX = startX;
			mCurrentY = startY;
			if (startX != maxX || startY != maxY || minX != maxX || minY != maxY) {
				mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
			}
		}

		@Override
		public void run() {
			if (mCancelled || mScroller.isFinished()) {
				return;
			}
			if (mScroller.computeScrollOffset()) {
				int newX = mScroller.getCurrX();
				int newY = mScroller.getCurrY();
				// The step is old minus new, because a growing scroll position moves the picture
				// left or up: going from 300 to 340 translates by −40.
				mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
				checkAndDisplayMatrix();
				mCurrentX = newX;
				mCurrentY = newY;
				// Posted again each frame until the scroller finishes or cancel sets mCancelled.
				postOnAnimationCompat(this);
			}
		}
	}

	/**
	 * 拖动、甩动和缩放的识别: drags with the active pointer (a lifted pointer hands over to another
	 * one without a jump), flings from the velocity at release, scales via ScaleGestureDetector.
	 */
	private static class ScaleDragDetector implements com.obvivex.active.view.gestures.GestureDetector,
			ScaleGestureDetector.OnScaleGestureListener {
		private final ScaleGestureDetector mScaleDetector;
		private final float mTouchSlop;
		private final float mMinimumVelocity;
		private OnGestureListener mListener;
		private VelocityTracker mVelocityTracker;
		private boolean mDragging;
		private int mActivePointerId = -1;
		private float mLastTouchX;
		private float mLastTouchY;

		ScaleDragDetector(Context context) {
			ViewConfiguration configuration = ViewConfiguration.get(context);
			mTouchSlop = configuration.getScaledTouchSlop();
			mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
			mScaleDetector = new ScaleGestureDetector(context, this);
		}

		@Override
		public void setOnGestureListener(OnGestureListener listener) {
			mListener = listener;
		}

		@Override
		public boolean isScaling() {
			return mScaleDetector.isInProgress();
		}

		@Override
		public boolean isDragging() {
			return mDragging;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The scale detector sees every event first, so isScaling is current when onDrag asks.
			mScaleDetector.onTouchEvent(ev);
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mActivePointerId = ev.getPointerId(0);
				mVelocityTracker = VelocityTracker.obtain();
				mVelocityTracker.addMovement(ev);
				mLastTouchX = ev.getX();
				mLastTouchY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE: {
				int index = ev.findPointerIndex(mActivePointerId);
				if (index < 0) {
					break;
				}
				float x = ev.getX(index);
				float y = ev.getY(index);
				float dx = x - mLastTouchX;
				float dy = y - mLastTouchY;
				if (!mDragging) {
					// The drag starts once the pointer has moved the touch slop from the down
					// point; until then the last position is not updated, so the first drag step
					// includes the slop distance.
					mDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
				}
				if (mDragging) {
					mListener.onDrag(dx, dy);
					mLastTouchX = x;
					mLastTouchY = y;
					if (mVelocityTracker != null) {
						mVelocityTracker.addMovement(ev);
					}
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				int index = ev.getActionIndex();
				if (ev.getPointerId(index) == mActivePointerId) {
					// The remaining pointer takes over, and the last position is reset to it so
					// the next move does not jump; lifting index 0 hands over to index 1.
					int newIndex = index == 0 ? 1 : 0;
					mActivePointerId = ev.getPointerId(newIndex);
					mLastTouchX = ev.getX(newIndex);
					mLastTouchY = ev.getY(newIndex);
				}
				break;
			}
			case MotionEvent.ACTION_UP:
				if (mDragging && mVelocityTracker != null) {
					mVelocityTracker.addMovement(ev);
					// Velocity is in pixels per second; a fling needs either axis at or above the
					// system's minimum fling velocity.
					mVelocityTracker.computeCurrentVelocity(1000);
					float vx = mVelocityTracker.getXVelocity();
					float vy = mVelocityTracker.getYVelocity();
					if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinimumVelocity) {
						mListener.onFling(mLastTouchX, mLastTouchY, -vx, -vy);
					}
				}
				// fall through
			case MotionEvent.ACTION_CANCEL:
				// ACTION_UP falls through to here to release the tracker and forget the pointer.
				mActivePointerId = -1;
				if (mVelocityTracker != null) {
					mVelocityTracker.recycle();
					mVelocityTracker = null;
				}
				break;
			}
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float scaleFactor = detector.getScaleFactor();
			// A NaN or infinite factor is dropped before it can reach the matrix.
			if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
				return false;
			}
			mListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
		}
	}
}
