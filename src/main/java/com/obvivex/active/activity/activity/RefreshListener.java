package com.obvivex.active.activity.activity;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.obvivex.active.activity.R;
import com.obvivex.active.view.refresh.CustomListView;

/**
 * Pull and load of Test2Activity's list: a refresh shows the list again from its one entry "0";
 * loading more adds the next number. Of JoinInActivity's list: a refresh loads the first page
 * again, loading more the next one. In ChatActivity a pull loads the earlier messages, while
 * there are more.
 */
class RefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final Test2Activity activity;
	private final JoinInActivity joinIn;
	private final ChatActivity chat;

	RefreshListener(Test2Activity activity) {
		this.activity = activity;
		this.joinIn = null;
		this.chat = null;
	}

	RefreshListener(JoinInActivity joinIn) {
		this.activity = null;
		this.joinIn = joinIn;
		this.chat = null;
	}

	RefreshListener(ChatActivity chat) {
		this.activity = null;
		this.joinIn = null;
		this.chat = chat;
	}

	@Override
	public void onRefresh() {
		if (joinIn != null) {
			joinIn.pageIndex = 0;
			joinIn.loadJoinList();
			return;
		}
		if (chat != null) {
			if (chat.hasMore) {
				chat.loadMessages();
			} else {
				chat.listView.onRefreshComplete();
			}
			return;
		}
		activity.items.clear();
		activity.items.add("0");
		list().onRefreshComplete();
		notifyList();
	}

	@Override
	public void onLoad() {
		if (joinIn != null) {
			joinIn.loadJoinList();
			return;
		}
		if (chat != null) {
			chat.listView.onLoadComplete();
			return;
		}
		activity.items.add(String.valueOf(activity.items.size()));
		list().onLoadComplete();
		notifyList();
	}

	private CustomListView list() {
		return (CustomListView) activity.findViewById(R.id.listview);
	}

	private void notifyList() {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list().getAdapter();
		((BaseAdapter) adapter.getWrappedAdapter()).notifyDataSetChanged();
	}
}
