package com.obvivex.active.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose headerView hides while the content is dragged up and shows again when
 * it is dragged down; the drag still goes on to the content.
 */
public class YuLayout extends LinearLayout {

	/** The view to hide and show, set by the screen. */
	public View headerView;

	private final int touchSlop;
	private float downY;

	public YuLayout(Context context) {
		this(context, null);
	}

	public YuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && headerView != null) {
			float dy = ev.getY() - downY;
			if (dy < -touchSlop && headerView.getVisibility() == View.VISIBLE) {
				headerView.setVisibility(View.GONE);
			} else if (dy > touchSlop && headerView.getVisibility() != View.VISIBLE) {
				headerView.setVisibility(View.VISIBLE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
