package com.obvivex.active.activity.activity;

import android.widget.TextView;

/**
 * A recommended circle tapped in the circle choice: chosen as one of mine is.
 */
class RecommendCircleClickListener extends MyCircleClickListener {

	RecommendCircleClickListener(SendPostActivity activity, TextView nameView) {
		super(activity, nameView);
	}
}
