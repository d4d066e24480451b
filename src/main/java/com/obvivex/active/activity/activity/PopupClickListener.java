package com.obvivex.active.activity.activity;

/**
 * A choice in a popup menu, by its position.
 */
public interface PopupClickListener {

	void barMenuOnClick(int pos);
}
