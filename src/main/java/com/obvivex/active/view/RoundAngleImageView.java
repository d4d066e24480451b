/*
 * Clips ImageView's own drawing to a rounded rectangle: onDraw rebuilds the path for the current
 * size on every draw, clips the canvas, lets ImageView draw, then restores the canvas.
 */
package com.obvivex.active.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角图片: an ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class RoundAngleImageView extends ImageView {

	/** 圆角半径 5dp */
	private final float mRadius;
	private final Path mPath = new Path();
	private final RectF mRect = new RectF();

	public RoundAngleImageView(Context context) {
		this(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 5dp is converted to pixels once, for the screen density.
		mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
				getResources().getDisplayMetrics());
		if (Build.VERSION.SDK_INT < 18) {
			// clipPath needs a software layer before API 18
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path covers the whole view, padding included.
		mRect.set(0, 0, getWidth(), getHeight());
		mPath.reset();
		mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
		// Restoring to the saved count removes the clip, so drawing done after onDraw is not cut.
		int save = canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
