package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo of another user's page tapped: all their photos open in the picture viewer, at the one
 * tapped (its index is the view's tag).
 */
class PhotoClickListener implements View.OnClickListener {

	private final OtherInfoActivity activity;
	private final List photos;

	PhotoClickListener(OtherInfoActivity activity, List photos) {
		this.activity = activity;
		this.photos = photos;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent().setClassName(activity, "com.obvivex.active.activity.activity.ShowImageActivity");
		intent.putExtra("images", (Serializable) new ArrayList(photos));
		intent.putExtra("position", (Integer) v.getTag());
		activity.startActivity(intent);
	}
}
