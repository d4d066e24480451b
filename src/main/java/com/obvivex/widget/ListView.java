package com.obvivex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表 that shows all its rows, for lists laid out inside a scrolling view or beside another list.
 */
public class ListView extends android.widget.ListView {

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
