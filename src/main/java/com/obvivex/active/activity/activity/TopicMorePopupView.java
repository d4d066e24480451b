/*
 * Builds a white vertical menu in code: with authority it holds edit and remove items reporting
 * positions 0 and 1, otherwise one disabled topic_no_authority item that reports nothing. Tapping
 * an item closes the popup and passes its position to the listener set through a().
 */
package com.obvivex.active.activity.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.utils.DensityUtils;

/**
 * 更多 of a post: edit it (0) and remove it (1), offered to who may manage the post.
 */
public class TopicMorePopupView extends PopupWindow {

	private PopupClickListener listener;

	public TopicMorePopupView(Context context, boolean hasAuthority) {
		super(context);
		LinearLayout menu = new LinearLayout(context);
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setBackgroundColor(Color.WHITE);
		if (hasAuthority) {
			menu.addView(item(context, R.string.topic_edit, 0));
			menu.addView(item(context, R.string.topic_remove, 1));
		} else {
			TextView none = item(context, R.string.topic_no_authority, -1);
			none.setEnabled(false);
			menu.addView(none);
		}
		setContentView(menu);
		setWidth(DensityUtils.a(context, 120));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable, with a background drawable set, so a touch outside
		// closes the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	private TextView item(Context context, int text, final int pos) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextColor(Color.DKGRAY);
		int pad = DensityUtils.a(context, 12);
		item.setPadding(pad, pad, pad, pad);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The listener is read at click time, so it may be set after construction; with
				// none set, or for the -1 item, the tap only closes the popup.
				if (listener != null && pos >= 0) {
					listener.barMenuOnClick(pos);
				}
			}
		});
		return item;
	}

	/** Sets who is told of the choice. */
	public void a(PopupClickListener listener) {
		this.listener = listener;
	}
}
