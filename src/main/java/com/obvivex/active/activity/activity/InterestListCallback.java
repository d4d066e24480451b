package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The interests to choose from (a list of names). After registering they are kept in the screen's intent
 * as "Interest", then the characters are loaded; on the label screen they are listed.
 */
class InterestListCallback extends RequestCallback<BaseListModel> {

	private final VerificationCodeActivity activity;
	private final LabelActivity labels;

	InterestListCallback(VerificationCodeActivity activity) {
		this.activity = activity;
		this.labels = null;
	}

	InterestListCallback(LabelActivity labels) {
		this.activity = null;
		this.labels = labels;
	}

	static ArrayList<String> names(BaseListModel result) {
		ArrayList<String> names = new ArrayList<String>();
		JSONArray array = result.getDataArray();
		for (int i = 0; i < array.length(); i++) {
			names.add(array.optString(i));
		}
		return names;
	}

	/** Lists the labels to choose from on the label screen, with those already chosen that are not among them. */
	@SuppressWarnings("unchecked")
	static void showLabels(LabelActivity labels, BaseListModel result) {
		if (!result.isSuccess()) {
			labels.showToast(result.getMessage());
			return;
		}
		labels.existingLabels.clear();
		labels.existingLabels.addAll(names(result));
		for (Object chosen : labels.selectedLabels) {
			if (!labels.existingLabels.contains(chosen)) {
				labels.existingLabels.add(chosen);
			}
		}
		labels.adapter.notifyDataSetChanged();
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (labels != null) {
			InterestListCallback.showLabels(labels, result);
			return;
		}
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		activity.getIntent().putStringArrayListExtra("Interest", names(result));
		activity.loadCharacterList();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		BaseActivity screen = labels != null ? labels : activity;
		screen.showToast(screen.getString(R.string.network_failure));
	}
}
