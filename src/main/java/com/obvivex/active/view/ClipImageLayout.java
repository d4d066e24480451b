package com.obvivex.active.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvivex.log.Logger;

/**
 * 剪切图片view
 * 
 * 
 */
public class ClipImageLayout extends RelativeLayout {
	private ClipZoomImageView mZoomImageView;
	private ClipImageBorderView mClipImageView;

	private int mHorizontalPadding;
	private int mVerticalPadding;

	private Context mContext;

	/**
	 * The child views are created only here, so the image setters and clip() need at least one
	 * invalidate() first. Later calls reuse them and only copy the padding again.
	 */
	@Override
	public void invalidate() {
		super.invalidate();
		addImageClipView(mContext);
	}

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * 添加自定义view
	 * 
	 * @param context
	 */
	private void addImageClipView(Context context) {
		if (mZoomImageView == null) {
			mZoomImageView = new ClipZoomImageView(context);
			mClipImageView = new ClipImageBorderView(context);

			ViewGroup.LayoutParams lp = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

			// The zoom view is added first so the border view draws on top of it.
			this.addView(mZoomImageView, lp);
			this.addView(mClipImageView, lp);
		}
		Logger.e(getClass(), "计算前的paddingX:" + mHorizontalPadding + ",paddingY:"
				+ mVerticalPadding);
		// Padding is copied on each invalidate(). Later setter calls reach the children only on the next
		// invalidate().
		mClipImageView.setHorizontalPadding(mHorizontalPadding);
		mClipImageView.setVerticalPadding(mVerticalPadding);

		mZoomImageView.setHorizontalPadding(mHorizontalPadding);
		mZoomImageView.setVerticalPadding(mVerticalPadding);
	}

	/**
	 * 设置水平边距
	 * 
	 * @param mHorizontalPadding
	 */
	public void setHorizontalPadding(int mHorizontalPadding) {
		this.mHorizontalPadding = mHorizontalPadding;
	}

	/**
	 * 设置垂直边距
	 * 
	 * @param mVerticalPadding
	 */
	public void setVerticalPadding(int mVerticalPadding) {
		this.mVerticalPadding = mVerticalPadding;
	}

	/**
	 * 设置剪切图片资源
	 * 
	 * @param resId
	 */
	public void setClipImageResource(int resId) {
		mZoomImageView.setImageResource(resId);
	}

	/**
	 * 设置剪切图片资源
	 * 
	 * @param bitmap
	 */
	public void setClipImageBitmap(Bitmap bitmap) {
		mZoomImageView.setImageBitmap(bitmap);
	}

	/**
	 * 设置剪切图片资源
	 * 
	 * @param drawable
	 */
	public void setClipImageDrawable(Drawable drawable) {
		mZoomImageView.setImageDrawable(drawable);
	}

	/**
	 * 剪切图片
	 * 
	 * @return
	 */
	public Bitmap clip() {
		return mZoomImageView.clip();
	}

}
