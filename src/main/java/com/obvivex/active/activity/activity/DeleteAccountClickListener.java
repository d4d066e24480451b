/*
 * Deletes one withdrawal account when its button is tapped: the account's phone is sent to the
 * server, and only a successful answer removes the account from the activity's list and its row
 * from the layout. A refused answer shows the server's message; a network failure shows the
 * generic failure text.
 */
package com.obvivex.active.activity.activity;

import android.view.View;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.bean.Account;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.request.RequestParams;

/**
 * 删除 a withdrawal account: once the server removed it, its row goes.
 */
class DeleteAccountClickListener implements View.OnClickListener {

	private final PaymentManagerActivity activity;
	private final Account account;
	private final View row;

	DeleteAccountClickListener(PaymentManagerActivity activity, Account account, View row) {
		this.activity = activity;
		this.account = account;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		RequestParams params = new RequestParams();
		params.put("phone", account.getPhone());
		HttpUtils.get(activity, "http://api.service.example:8088/api/My/GetDelFetchAccount", params, JsonParser.getInstance(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						if (!result.isSuccess()) {
							activity.showToast(result.getMessage());
							return;
						}
						// The in-memory list and the row change together, so accounts and the
						// shown rows stay matched; once the list is empty the no-data layout
						// appears instead.
						activity.accounts.remove(account);
						activity.accountsLayout.removeView(row);
						activity.noDataLayout.setVisibility(activity.accounts.isEmpty() ? View.VISIBLE : View.GONE);
						activity.showToast("已删除");
					}

					@Override
					protected void onFailure(Throwable error, String msg) {
						activity.showToast(activity.getString(R.string.network_failure));
					}
				});
	}
}
