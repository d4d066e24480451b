package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.widget.adapter.FaceGridAdapter;

/**
 * A face tapped in the reply screen's panel goes in at the cursor; the delete key takes off the
 * last face or character.
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener {

	private final ReplyActivity activity;

	FaceItemClickListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int face = ((FaceGridAdapter) parent.getAdapter()).getItem(position);
		if (face == 0) {
			activity.contentEdit.setText(StringUtils.b(activity.contentEdit, ""));
		} else {
			activity.contentEdit.setText(StringUtils.a(activity.contentEdit, activity, face));
		}
		activity.contentEdit.setSelection(activity.contentEdit.length());
	}
}
