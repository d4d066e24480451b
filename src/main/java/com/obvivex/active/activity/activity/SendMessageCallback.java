/*
 * Appends the message the server sends back, not the typed text, to the conversation, then
 * refreshes and scrolls the list.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.ChatMessage;
import com.obvivex.httplibrary.RequestCallback;

/**
 * A message sent: shown last in the conversation, and the field is emptied.
 */
class SendMessageCallback extends RequestCallback<BaseListModel> {

	private final ChatActivity activity;

	SendMessageCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		activity.messages.add(ChatMessage.fromJson(result.getDataObject()));
		activity.adapter.notifyDataSetChanged();
		// getCount() - 1 is the last row, the message just added.
		activity.listView.setSelection(activity.listView.getCount() - 1);
		// The field is cleared only on success, so a refused or failed message stays typed for
		// another try.
		activity.inputEdit.setText("");
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
