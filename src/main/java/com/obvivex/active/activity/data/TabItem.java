package com.obvivex.active.activity.data;

import android.os.Bundle;

/**
 * 首页标签: the fragment class a tab shows, its arguments and its title.
 */
public class TabItem {

	private final Class<?> fragmentClass;
	private final Bundle args;
	private final String title;

	public TabItem(Class<?> fragmentClass, Bundle args, String title) {
		this.fragmentClass = fragmentClass;
		this.args = args;
		this.title = title;
	}

	public Class<?> getFragmentClass() {
		return fragmentClass;
	}

	public Bundle getArgs() {
		return args;
	}

	public String getTitle() {
		return title;
	}
}
