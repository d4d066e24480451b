package com.obvivex.active.activity.activity;

import com.obvivex.active.view.sortlistview.SideBar;

/**
 * A letter touched on the side bar shows the first province under it.
 */
class LetterChangedListener implements SideBar.OnTouchingLetterChangedListener {

	private final ChoiceProvinceActivity activity;

	LetterChangedListener(ChoiceProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int position = activity.adapter == null ? -1 : activity.adapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			activity.provinceListView.setSelection(position);
		}
	}
}
