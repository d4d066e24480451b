package com.obvivex.active.util;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * 去掉下划线: set over a ClickableSpan's range (after it) to draw that text without the link
 * underline; the colour is left to the other spans.
 */
public class NoUnderLineSpan extends CharacterStyle implements UpdateAppearance {

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
