package com.obvivex.active.activity.activity;

import android.view.View;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.ChatMessage;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the conversation, newest first from the server: put above the messages shown, oldest
 * at the top. The first page scrolls to the last message; the pull head goes when all are shown.
 */
class ChatMessagesCallback extends RequestCallback<BaseListModel> {

	private final ChatActivity activity;

	ChatMessagesCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		JSONArray array = result.getDataArray();
		List<ChatMessage> page = new ArrayList<ChatMessage>();
		for (int i = array.length() - 1; i >= 0; i--) {
			page.add(ChatMessage.fromJson(array.optJSONObject(i)));
		}
		activity.messages.addAll(0, page);
		activity.adapter.notifyDataSetChanged();
		activity.hasMore = activity.messages.size() < result.getCount();
		activity.headerView.findViewById(R.id.chat_more).setVisibility(activity.hasMore ? View.VISIBLE : View.GONE);
		if (activity.pageIndex == 0) {
			activity.listView.setSelection(activity.listView.getCount() - 1);
		}
		activity.pageIndex++;
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}

	@Override
	protected void onFinish() {
		activity.resetState();
		activity.listView.onRefreshComplete();
	}
}
