package com.obvivex.active.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

/**
 * 流式排列: measures and places a group's children left to right, wrapping to a new row when
 * the row is full; a row is as tall as its tallest child. Gone children take no room. Shared by
 * FlowLayout and FlowRadioGroup, whose children carry MarginLayoutParams.
 */
final class FlowRows {

	private FlowRows() {
	}

	/**
	 * Measures the children of parent as measureChildWithMargins does and returns the
	 * resolved {width, height} for setMeasuredDimension.
	 */
	static int[] measure(ViewGroup parent, int widthMeasureSpec, int heightMeasureSpec) {
		int paddingH = parent.getPaddingLeft() + parent.getPaddingRight();
		int paddingV = parent.getPaddingTop() + parent.getPaddingBottom();
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int maxWidth = widthMode == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: View.MeasureSpec.getSize(widthMeasureSpec) - paddingH;
		int lineWidth = 0;
		int lineHeight = 0;
		int width = 0;
		int height = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			child.measure(
					ViewGroup.getChildMeasureSpec(widthMeasureSpec,
							paddingH + lp.leftMargin + lp.rightMargin, lp.width),
					ViewGroup.getChildMeasureSpec(heightMeasureSpec,
							paddingV + lp.topMargin + lp.bottomMargin, lp.height));
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
				width = Math.max(width, lineWidth);
				height += lineHeight;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
		width = Math.max(width, lineWidth) + paddingH;
		height += lineHeight + paddingV;
		return new int[] { View.resolveSize(width, widthMeasureSpec),
				View.resolveSize(height, heightMeasureSpec) };
	}

	/** Places the measured children of parent, whose width is width, in rows. */
	static void layout(ViewGroup parent, int width) {
		int maxRight = width - parent.getPaddingRight();
		int x = parent.getPaddingLeft();
		int y = parent.getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (x > parent.getPaddingLeft() && x + childWidth > maxRight) {
				x = parent.getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			int left = x + lp.leftMargin;
			int top = y + lp.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}
}
