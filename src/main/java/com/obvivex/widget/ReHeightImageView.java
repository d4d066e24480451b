/*
 * Sizes an image view to the width it is given and to a height that keeps its drawable's aspect
 * ratio. The constructors turn on adjustViewBounds and FIT_CENTER. Normal measuring is used when
 * there is no drawable or its intrinsic width isn't positive.
 */
package com.obvivex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片 as wide as it is laid out, as high as its picture's proportions make it.
 */
public class ReHeightImageView extends ImageView {

	public ReHeightImageView(Context context) {
		super(context);
		setAdjustViewBounds(true);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public ReHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdjustViewBounds(true);
		setScaleType(ScaleType.FIT_CENTER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable picture = getDrawable();
		if (picture == null || picture.getIntrinsicWidth() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Integer arithmetic scales the picture's ratio to the given width: 300 wide with a
		// 200x100 picture gives 300*100/200 = 150 high.
		setMeasuredDimension(width, width * picture.getIntrinsicHeight() / picture.getIntrinsicWidth());
	}
}
