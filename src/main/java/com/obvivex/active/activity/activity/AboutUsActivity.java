package com.obvivex.active.activity.activity;

import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.config.ConfigManager;

/**
 * 关于我们: the program's name, what it is, and the version installed.
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_circle_about;
	}

	@Override
	public void initViews() {
		ConfigManager.init(this);
		((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, ConfigManager.getVersionName()));
	}
}
