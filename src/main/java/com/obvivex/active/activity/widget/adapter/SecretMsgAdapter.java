package com.obvivex.active.activity.widget.adapter;

import android.content.Context;

/**
 * 私信列表: the messages that other users sent me, newest first.
 */
public class SecretMsgAdapter extends UserMessageAdapter {

	public SecretMsgAdapter(Context context) {
		super(context);
	}
}
