/*
 * A white vertical overlay holding a spinner and a grey status text, driven only by setState.
 * STATE_DONE hides the whole view, STATE_LOADING shows the spinner and "加载中...", and any other
 * value shows the failure text alone.
 */
package com.obvivex.active.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载状态视图, laid over a screen's content: state 0 shows "加载中..." with a spinner, 1 hides it
 * (loaded), 2 shows "加载失败，点击重试" (a click on the view is then the retry).
 */
public class LoadView extends LinearLayout {

	public static final int STATE_LOADING = 0;
	public static final int STATE_DONE = 1;
	public static final int STATE_FAILED = 2;

	private final ProgressBar progress;
	private final TextView text;
	private int state = STATE_DONE;

	public LoadView(Context context) {
		this(context, null);
	}

	public LoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);
		progress = new ProgressBar(context);
		addView(progress);
		text = new TextView(context);
		text.setTextColor(Color.GRAY);
		text.setPadding(0, 20, 0, 0);
		addView(text);
		// Starts hidden, as if already loaded.
		setState(STATE_DONE);
	}

	public void setState(int state) {
		this.state = state;
		setVisibility(state == STATE_DONE ? View.GONE : View.VISIBLE);
		progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		// Every state but STATE_LOADING gets the failure text; for STATE_DONE that does no harm
		// because the view is gone.
		text.setText(state == STATE_LOADING ? "加载中..." : "加载失败，点击重试");
		// Clickable while visible, so the overlay takes taps meant for the content below; the
		// retry runs from a click listener the screen sets on this view.
		setClickable(state != STATE_DONE);
	}

	public int getState() {
		return state;
	}
}
