package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The interests to choose from after registering (a list of names): kept in the screen's intent
 * as "Interest", then the characters are loaded.
 */
class InterestListCallback extends RequestCallback<BaseListModel> {

	private final VerificationCodeActivity activity;

	InterestListCallback(VerificationCodeActivity activity) {
		this.activity = activity;
	}

	static ArrayList<String> names(BaseListModel result) {
		ArrayList<String> names = new ArrayList<String>();
		JSONArray array = result.getDataArray();
		for (int i = 0; i < array.length(); i++) {
			names.add(array.optString(i));
		}
		return names;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		activity.getIntent().putStringArrayListExtra("Interest", names(result));
		activity.loadCharacterList();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
