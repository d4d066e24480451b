package com.obvivex.active.activity.activity;

/**
 * After the user's own interest label was added: it is listed and chosen, as AddLabelCallback
 * does for characters.
 */
class AddInterestCallback extends AddLabelCallback {

	AddInterestCallback(LabelActivity activity, String name) {
		super(activity, name);
	}
}
