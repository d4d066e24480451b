package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.MessageTip;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The bell's counts of new replies, comments, clicks and messages: shown in the head of the
 * messages, then the conversations are loaded.
 */
class MessageTipHandler extends RequestCallback<BaseListModel> {

	private final MyMessageActivity activity;

	MessageTipHandler(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.loadView.setState(LoadView.STATE_FAILED);
			activity.showToast(result.getMessage());
			return;
		}
		activity.showMessageTip(MessageTip.fromJson(result.getDataObject()));
		activity.loadChatList();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.loadView.setState(LoadView.STATE_FAILED);
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
