/*
 * Lays out the item views of PLA_AbsListView in two equal-width vertical columns, which sit side
 * by side in one horizontal row added as the scroller's child. addItemView measures each new view
 * at column width and appends it to the column whose measured children add up to the least height.
 * replaceItemView keeps a rebound view at the column and index of the old one. removeItemViews
 * empties both columns, and the caller clears its own list.
 */
package com.obvivex.active.view.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 两列瀑布流: each new item goes to the bottom of the column that is shorter at that moment, so
 * items of different heights fill both columns evenly.
 */
public class MultiColumnListView extends PLA_AbsListView {

	private static final int COLUMN_COUNT = 2;

	private final LinearLayout[] mColumns = new LinearLayout[COLUMN_COUNT];
	/** 列两侧的间距 */
	private final int mGap;

	public MultiColumnListView(Context context) {
		this(context, null);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 3 dp in px, truncated by the cast: at density 2 this is 6 px, used as the margin on each
		// side of each column.
		mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics());
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < COLUMN_COUNT; i++) {
			mColumns[i] = new LinearLayout(context);
			mColumns[i].setOrientation(LinearLayout.VERTICAL);
			// Width 0 with weight 1 makes the two columns share the row's width equally once the
			// margins are taken off.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			lp.leftMargin = mGap;
			lp.rightMargin = mGap;
			row.addView(mColumns[i], lp);
		}
		addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setFillViewport(true);
	}

	@Override
	protected ViewGroup getItemParent() {
		// The new view is placed later by addItemView, so this column only serves as the parent
		// argument handed to the adapter.
		return mColumns[0];
	}

	@Override
	protected void addItemView(View view, int position) {
		// Before the first layout getWidth() is 0, so the screen width is used instead.
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		// Matches the margins: width 1080 and gap 6 give 540 - 12 = 528; Math.max keeps a very
		// narrow view from going negative.
		int columnWidth = Math.max(0, width / COLUMN_COUNT - 2 * mGap);
		// Measuring now gives the view a height that columnHeight can count at once, before any
		// layout pass.
		view.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		LinearLayout shortest = mColumns[0];
		int shortestHeight = columnHeight(shortest);
		// A strict < keeps the left column on ties, so with heights 300 and 300 the item goes to
		// column 0.
		for (int i = 1; i < COLUMN_COUNT; i++) {
			int height = columnHeight(mColumns[i]);
			if (height < shortestHeight) {
				shortest = mColumns[i];
				shortestHeight = height;
			}
		}
		shortest.addView(view);
	}

	/** Sum of the item heights of the last measure (new items were measured when added). */
	private int columnHeight(LinearLayout column) {
		int height = 0;
		for (int i = 0; i < column.getChildCount(); i++) {
			View child = column.getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				height += child.getMeasuredHeight();
			}
		}
		return height;
	}

	@Override
	protected void replaceItemView(View old, View view) {
		// old must still be in one of the columns; reusing its index keeps item order, but the
		// columns are not rebalanced if the new height differs.
		ViewGroup column = (ViewGroup) old.getParent();
		int index = column.indexOfChild(old);
		column.removeViewAt(index);
		column.addView(view, index);
	}

	@Override
	protected void removeItemViews() {
		for (LinearLayout column : mColumns) {
			column.removeAllViews();
		}
	}
}
