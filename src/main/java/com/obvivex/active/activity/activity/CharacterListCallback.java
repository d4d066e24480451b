/*
 * Handles the characters answer in one of two modes, chosen by the constructor. Exactly one of
 * activity and labels is set.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The characters to choose from. After registering, with the interests loaded before, they go to
 * ChoiceTipActivity; on the label screen they are listed.
 */
class CharacterListCallback extends RequestCallback<BaseListModel> {

	private final VerificationCodeActivity activity;
	private final LabelActivity labels;

	CharacterListCallback(VerificationCodeActivity activity) {
		this.activity = activity;
		this.labels = null;
	}

	CharacterListCallback(LabelActivity labels) {
		this.activity = null;
		this.labels = labels;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		// On the label screen the whole result goes to showLabels, without the success check
		// below.
		if (labels != null) {
			InterestListCallback.showLabels(labels, result);
			return;
		}
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		Intent intent = new Intent(activity, ChoiceTipActivity.class);
		// Interest is carried over from the intent that opened the verification screen.
		// Personality is the list of names from this answer.
		intent.putStringArrayListExtra("Interest", activity.getIntent().getStringArrayListExtra("Interest"));
		intent.putStringArrayListExtra("Personality", InterestListCallback.names(result));
		activity.startActivity(intent);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		// The failure toast goes to whichever of the two screens this callback was built with.
		BaseActivity screen = labels != null ? labels : activity;
		screen.showToast(screen.getString(R.string.network_failure));
	}
}
