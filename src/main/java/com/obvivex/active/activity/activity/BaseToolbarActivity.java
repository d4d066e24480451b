package com.obvivex.active.activity.activity;

import android.os.Bundle;
import android.view.Window;

/**
 * 基础界面 of the screens that draw their own top (welcome, login): no action bar.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
}
