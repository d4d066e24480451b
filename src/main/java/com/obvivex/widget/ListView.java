package com.obvivex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表: the platform list view, as the maker's layouts name it.
 */
public class ListView extends android.widget.ListView {

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
