package com.obvivex.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView: it is as tall as all its rows, so it can sit inside a ListView header or a
 * ScrollView and show every image.
 */
public class ImgGridView extends GridView {

	public ImgGridView(Context context) {
		super(context);
	}

	public ImgGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImgGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
