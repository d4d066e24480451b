/*
 * Draws the text itself from the Layout that TextView has already built: a line that ends a
 * paragraph is drawn as it is, and any other line goes to drawJustified, which places the
 * characters one at a time with equal added gaps so that the line fills the padded width.
 */
package com.obvivex.active.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的TextView: every line except the last line of a paragraph is stretched to the full
 * width by spreading its characters evenly, which suits Chinese text.
 */
public class JustifyTextView extends TextView {

	public JustifyTextView(Context context) {
		super(context);
	}

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JustifyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Before the first layout pass there is no Layout, so TextView draws the text in its usual
		// way.
		Layout layout = getLayout();
		if (layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		String text = getText().toString();
		float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int lineCount = layout.getLineCount();
		for (int i = 0; i < lineCount; i++) {
			int start = layout.getLineStart(i);
			int end = layout.getLineEnd(i);
			String line = text.substring(start, end);
			float y = getPaddingTop() + layout.getLineBaseline(i);
			// A line ending in a newline, or the last line, ends a paragraph and keeps its natural
			// spacing; the newline is stripped so that it is not drawn.
			boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
			line = line.replace("\n", "");
			if (paragraphEnd) {
				canvas.drawText(line, getPaddingLeft(), y, paint);
			} else {
				drawJustified(canvas, line, viewWidth, y, paint);
			}
		}
	}

	/** 逐字绘制, with the spare width shared equally between the characters. */
	private void drawJustified(Canvas canvas, String line, float viewWidth, float y, TextPaint paint) {
		int count = line.codePointCount(0, line.length());
		if (count < 2) {
			canvas.drawText(line, getPaddingLeft(), y, paint);
			return;
		}
		// The spare width is split over the gaps between code points: width 300, text 240 and five
		// characters give (300 − 240) / 4 = 15 per gap; a line wider than the view gets no
		// negative gap.
		float gap = Math.max(0, (viewWidth - paint.measureText(line)) / (count - 1));
		float x = getPaddingLeft();
		for (int i = 0; i < line.length();) {
			int next = line.offsetByCodePoints(i, 1);
			String c = line.substring(i, next);
			canvas.drawText(c, x, y, paint);
			x += paint.measureText(c) + gap;
			i = next;
		}
	}
}
