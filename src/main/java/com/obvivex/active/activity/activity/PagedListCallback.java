package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.UserMessage;
import com.obvivex.active.activity.widget.adapter.UserMessageAdapter;
import com.obvivex.active.view.refresh.CustomListView;

import org.json.JSONObject;

/**
 * A page of a message list (see ModelPageCallback), its rows read as UserMessage.
 */
abstract class PagedListCallback extends ModelPageCallback<UserMessage> {

	PagedListCallback(BaseActivity activity, CustomListView list, UserMessageAdapter adapter, boolean firstPage) {
		super(activity, list, adapter, firstPage);
	}

	@Override
	UserMessage read(JSONObject json) {
		return UserMessage.fromJson(json);
	}
}
