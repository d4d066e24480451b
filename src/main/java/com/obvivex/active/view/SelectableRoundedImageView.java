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
 * 可分别设置四个圆角的图片: the picture is clipped to a rectangle whose top-left, top-right,
 * bottom-right and bottom-left corners each have their own radius (8dp each by default).
 */
public class SelectableRoundedImageView extends ImageView {

	/** 四个角的半径, x and y for each corner clockwise from top-left */
	private final float[] mRadii = new float[8];
	private final Path mPath = new Path();
	private final RectF mRect = new RectF();

	public SelectableRoundedImageView(Context context) {
		this(context, null);
	}

	public SelectableRoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCornerRadiiDP(8, 8, 8, 8);
		if (Build.VERSION.SDK_INT < 18) {
			// clipPath needs a software layer before API 18
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
	}

	/** 设置四个角的半径 (dp): top-left, top-right, bottom-right, bottom-left. */
	private void setCornerRadiiDP(float leftTop, float rightTop, float rightBottom, float leftBottom) {
		float[] dp = { leftTop, rightTop, rightBottom, leftBottom };
		for (int i = 0; i < 4; i++) {
			float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp[i],
					getResources().getDisplayMetrics());
			mRadii[2 * i] = px;
			mRadii[2 * i + 1] = px;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mRect.set(0, 0, getWidth(), getHeight());
		mPath.reset();
		mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
		int save = canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
