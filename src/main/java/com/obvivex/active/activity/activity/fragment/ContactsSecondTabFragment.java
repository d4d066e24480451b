package com.obvivex.active.activity.activity.fragment;

/**
 * 二度人脉: the people brought in by those the user brought in.
 */
public class ContactsSecondTabFragment extends ContactsFirstTabFragment {

	@Override
	int getDegree() {
		return 2;
	}
}
