package com.obvivex.active.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 软键盘监听布局: a vertical layout that tells its listener when the soft keyboard shows or
 * hides, seen as the layout's height shrinking or growing back.
 */
public class KeyboardLayout extends LinearLayout {

	public static final int KEYBOARD_STATE_INIT = -1;
	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_SHOW = -3;

	/** Told the keyboard's state: one of the KEYBOARD_STATE_ values. */
	public interface OnKeyboardStateChangedListener {
		void onKeyBoardStateChange(int state);
	}

	private OnKeyboardStateChangedListener listener;
	private boolean shown;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(OnKeyboardStateChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener == null || oldh == 0) {
			return;
		}
		// A change of more than a fifth of the height is the keyboard coming or going.
		if (oldh - h > oldh / 5 && !shown) {
			shown = true;
			listener.onKeyBoardStateChange(KEYBOARD_STATE_SHOW);
		} else if (h - oldh > h / 5 && shown) {
			shown = false;
			listener.onKeyBoardStateChange(KEYBOARD_STATE_HIDE);
		}
	}
}
