package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;

/**
 * The answer of api/User/IsRepeat: Data is true when the nickname is taken.
 */
public class RepeatRequestResponse extends BaseListModel {

	public boolean isRepeat() {
		return Boolean.TRUE.equals(getData());
	}
}
