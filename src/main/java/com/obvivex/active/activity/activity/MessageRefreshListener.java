package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Pull and load of the messages: a pull loads the counts and the first conversations again.
 */
class MessageRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final MyMessageActivity activity;

	MessageRefreshListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		activity.isFirstPage = true;
		activity.loadMessageTip();
	}

	@Override
	public void onLoad() {
		activity.isFirstPage = false;
		activity.loadChatList();
	}
}
