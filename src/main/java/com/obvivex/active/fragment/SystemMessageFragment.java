package com.obvivex.active.fragment;

import com.obvivex.active.R;

/**
 * 系统消息: the system messages, msgType 2 of api/Msg/GetMsgList, paged as MyNoticeFragment pages
 * the user's notices.
 */
public class SystemMessageFragment extends MyNoticeFragment {

	@Override
	protected int msgType() {
		return 2;
	}

	@Override
	protected int layoutId() {
		return R.layout.fragment_system_message;
	}
}
