/*
 * Shows the activity_make_money layout with no further view setup or behavior.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;

public class MakeMoneyActivity extends BaseActivity{

	@Override
	public int getLayoutId() {
		return R.layout.activity_make_money;
	}

	@Override
	public void initView() {
		
	}

}
