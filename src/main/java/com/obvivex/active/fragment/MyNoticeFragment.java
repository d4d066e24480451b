package com.obvivex.active.fragment;

import android.widget.BaseAdapter;

import com.obvivex.active.R;
import com.obvivex.active.adapter.MessageAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.UserMsgModel;
import com.obvivex.active.response.GetUserMsgRes;

import java.util.List;

/**
 * 我的通知: pages through the notices sent to the user, msgType 1 of api/Msg/GetMsgList (49 is a
 * page, 48 a failure). The host must be a BaseActivity.
 */
public class MyNoticeFragment extends PagedListFragment<UserMsgModel> {

	/** The message kind asked for: 1, my notices. */
	protected int msgType() {
		return 1;
	}

	@Override
	protected int layoutId() {
		return R.layout.fragment_my_notice;
	}

	@Override
	protected BaseAdapter createAdapter(List<UserMsgModel> list) {
		return new MessageAdapter(this, list);
	}

	@Override
	protected void loadPage() {
		AsyncManager.startGetUserMsgTask(this, createUrl());
	}

	/**
	 * Query string for the current page, without the leading question mark.
	 */
	private String createUrl() {
		return "pageId=" + pageId + "&row=" + row + "&msgType=" + msgType();
	}

	@Override
	protected int pageWhat() {
		return 49;
	}

	@Override
	protected int failureWhat() {
		return 48;
	}

	@Override
	protected List<UserMsgModel> itemsOf(AbsResponse res) {
		return ((GetUserMsgRes) res).mList;
	}
}
