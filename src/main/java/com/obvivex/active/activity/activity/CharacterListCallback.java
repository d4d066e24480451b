package com.obvivex.active.activity.activity;

import android.content.Intent;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The characters to choose from after registering: with the interests loaded before, they go to
 * ChoiceTipActivity.
 */
class CharacterListCallback extends RequestCallback<BaseListModel> {

	private final VerificationCodeActivity activity;

	CharacterListCallback(VerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		Intent intent = new Intent(activity, ChoiceTipActivity.class);
		intent.putStringArrayListExtra("Interest", activity.getIntent().getStringArrayListExtra("Interest"));
		intent.putStringArrayListExtra("Personality", InterestListCallback.names(result));
		activity.startActivity(intent);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
