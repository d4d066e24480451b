/*
 * Hosts one of two fragments in the fl_content container, picked by the "type" string from the
 * launching intent: the my_about_school_active string selects MyFocusActiveFragment and
 * my_about_school_own selects MyFocusTeamFragment. The same string is shown as the screen title.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.fragment.MyFocusActiveFragment;
import com.obvivex.active.fragment.MyFocusTeamFragment;

public class MyFocusActiveActivity extends BaseActivity {

	/**
	 * Read from the intent's "type" extra in LoadingData and compared against resource strings to
	 * pick the fragment.
	 */
	private String mType;
	private MyFocusTeamFragment myFocusTeamFragment;
	private MyFocusActiveFragment myFocusActiveFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView titleTV = (TextView) findViewById(R.id.title_tv);
		// mType is only assigned in LoadingData, so that must have run before this point;
		// otherwise the title is empty and neither branch matches, because equals(null) is false.
		titleTV.setText(mType);
		// Adding only when there is no saved state avoids a second copy, since the fragment
		// manager restores the earlier fragment on recreation; any other type leaves the container
		// empty.
		if (savedInstanceState == null && getString(R.string.my_about_school_active).equals(mType)) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			myFocusActiveFragment = new MyFocusActiveFragment();
			ft.add(R.id.fl_content, myFocusActiveFragment);
			ft.commit();
		} else if (savedInstanceState == null && getString(R.string.my_about_school_own).equals(mType)) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			myFocusTeamFragment = new MyFocusTeamFragment();
			ft.add(R.id.fl_content, myFocusTeamFragment);
			ft.commit();
		}
	}

	@Override
	public void LoadingData() {
		mType = getIntent().getStringExtra("type");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_register_my_active;
	}
}
