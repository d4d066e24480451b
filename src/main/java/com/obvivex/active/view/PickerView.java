/*
 * Shows a list of strings as a vertical wheel: onDraw places entry i at (i − mCurrentSelected) ×
 * mSpacing from the centre, shifted by mMoveLen, and drawText shrinks and fades each entry with
 * its distance. Touch moves mMoveLen and, once it passes half an entry, moves mCurrentSelected
 * instead; release calls settle, which animates mMoveLen back to 0 and reports the selected
 * string.
 */
package com.obvivex.active.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器: a vertical wheel of strings; the entry in the middle is the selected one and is
 * drawn largest. Dragging moves the wheel; on release it settles on the nearest entry and tells
 * onSelectListener. setData selects the middle entry of the list.
 */
public class PickerView extends View {

	/** 选中回调 */
	public interface onSelectListener {
		void onSelect(String text);
	}

	private List<String> mDataList = new ArrayList<String>();
	private int mCurrentSelected;
	private onSelectListener mSelectListener;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mMaxTextSize;
	private final float mMinTextSize;
	/** 相邻两项的间距 */
	private final float mSpacing;
	/** 滑动的距离 */
	private float mMoveLen;
	private float mLastY;
	private ValueAnimator mAnimator;

	public PickerView(Context context) {
		this(context, null);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
				getResources().getDisplayMetrics());
		mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
				getResources().getDisplayMetrics());
		// Entries sit two max text sizes apart; onMeasure asks for five spacings of height, which
		// is room for about five entries.
		mSpacing = mMaxTextSize * 2;
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
	}

	/** 设置数据, selecting the middle entry. */
	public void setData(List<String> datas) {
		mDataList = datas == null ? new ArrayList<String>() : datas;
		// Five entries select index 2, four also select 2, and an empty list selects 0, which
		// onDraw then skips. The list passed in is kept itself.
		mCurrentSelected = mDataList.size() / 2;
		mMoveLen = 0;
		invalidate();
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSize((int) (mSpacing * 5), heightMeasureSpec);
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDataList.isEmpty()) {
			return;
		}
		float centerY = getHeight() / 2f + mMoveLen;
		for (int i = 0; i < mDataList.size(); i++) {
			float y = centerY + (i - mCurrentSelected) * mSpacing;
			if (y < -mSpacing || y > getHeight() + mSpacing) {
				continue;
			}
			drawText(canvas, mDataList.get(i), y);
		}
	}

	/** Size and alpha shrink with the distance from the middle. */
	private void drawText(Canvas canvas, String text, float y) {
		float half = Math.max(1, getHeight() / 2f);
		// d is the distance from the centre as a fraction of half the height, capped at 1; scale =
		// 1 − d² gives 20sp and alpha 255 at the centre, 18.25sp and alpha 206 at d = 0.5, and
		// 13sp and alpha 60 at the edge.
		float d = Math.min(1, Math.abs(y - getHeight() / 2f) / half);
		float scale = 1 - d * d;
		mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
		mPaint.setAlpha((int) (60 + 195 * scale));
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// ascent is negative and descent positive, so subtracting half their sum centres the
		// glyphs vertically on y.
		float baseline = y - (fm.ascent + fm.descent) / 2;
		canvas.drawText(text, getWidth() / 2f, baseline, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a running settle so that the drag carries on from the current offset.
			if (mAnimator != null) {
				mAnimator.cancel();
			}
			mLastY = event.getY();
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			mMoveLen += event.getY() - mLastY;
			mLastY = event.getY();
			// 移过半项时选中项跟着变, at the ends the wheel goes no further than half an entry
			while (mMoveLen > mSpacing / 2 && mCurrentSelected > 0) {
				// With mSpacing 100, an offset of 130 moves the selection one entry earlier and
				// leaves 30; at index 0 the loop stops and the clamp below limits the offset to
				// 50.
				mCurrentSelected--;
				mMoveLen -= mSpacing;
			}
			while (mMoveLen < -mSpacing / 2 && mCurrentSelected < mDataList.size() - 1) {
				mCurrentSelected++;
				mMoveLen += mSpacing;
			}
			mMoveLen = Math.max(-mSpacing / 2, Math.min(mSpacing / 2, mMoveLen));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			settle();
			break;
		}
		return true;
	}

	/** 回到选中项的位置，然后通知选中 */
	private void settle() {
		// The listener is called right after the animation starts, not when it ends; the index
		// check also covers an empty list.
		mAnimator = ValueAnimator.ofFloat(mMoveLen, 0);
		mAnimator.setDuration(150);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mMoveLen = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		mAnimator.start();
		if (mSelectListener != null && mCurrentSelected < mDataList.size()) {
			mSelectListener.onSelect(mDataList.get(mCurrentSelected));
		}
	}
}
