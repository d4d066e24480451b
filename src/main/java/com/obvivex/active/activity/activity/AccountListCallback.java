/*
 * Fills the payment screen's shared accounts list from a successful reply, then shows or hides the
 * no-data layout and redraws the rows. A refused reply shows the server's message, and a network
 * failure shows a fixed toast.
 */
package com.obvivex.active.activity.activity;

import android.view.View;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.bean.Account;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The withdrawal accounts: shown as rows, or the no-data layout when there are none.
 */
class AccountListCallback extends RequestCallback<BaseListModel> {

	private final PaymentManagerActivity activity;

	AccountListCallback(PaymentManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		JSONArray array = result.getDataArray();
		// Rows are appended without clearing accounts first, so the list must be emptied before
		// each request or entries repeat.
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			// optString gives an empty string for a missing Phone or Name instead of throwing.
			activity.accounts.add(new Account(json.optString("Phone"), json.optString("Name")));
		}
		activity.noDataLayout.setVisibility(activity.accounts.isEmpty() ? View.VISIBLE : View.GONE);
		activity.showAccounts(activity.accounts);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
