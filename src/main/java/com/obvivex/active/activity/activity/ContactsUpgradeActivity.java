/*
 * Shows a fixed layout and does no view setup or data loading of its own.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;

public class ContactsUpgradeActivity extends BaseActivity{
	

	@Override
	public int getLayoutId() {
		return R.layout.activity_contacts_upgrade_version_test;
	}

	@Override
	public void initView() {
		
	}
}
