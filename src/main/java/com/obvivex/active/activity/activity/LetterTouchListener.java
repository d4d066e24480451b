package com.obvivex.active.activity.activity;

import com.obvivex.active.view.sortlistview.SideBar;

/**
 * A letter touched on the side bar shows the first school under it.
 */
class LetterTouchListener implements SideBar.OnTouchingLetterChangedListener {

	private final ChoiceSchoolActivity activity;

	LetterTouchListener(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int position = activity.schoolAdapter == null ? -1 : activity.schoolAdapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
