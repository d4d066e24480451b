package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;

/**
 * A circle of mine tapped in the circle choice: the post goes to it (its id, picture and
 * follower count are the row's tags) and the choice closes.
 */
class MyCircleClickListener implements View.OnClickListener {

	private final SendPostActivity activity;
	private final TextView nameView;

	MyCircleClickListener(SendPostActivity activity, TextView nameView) {
		this.activity = activity;
		this.nameView = nameView;
	}

	@Override
	public void onClick(View v) {
		activity.circleId = (Integer) v.getTag(R.id.tag_first);
		activity.circleImage = (String) v.getTag(R.id.tag_second);
		activity.circleFollowCount = (Integer) v.getTag(R.id.tag_third);
		activity.circleName = nameView.getText().toString();
		activity.bottomCircleText.setText(activity.circleName);
		activity.choiceCirclePopup.dismiss();
	}
}
