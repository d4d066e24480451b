/*
 * Menu screen with three image tiles whose pictures and click targets depend on the intent's
 * "title" extra, which is expected to match either R.string.my_about or R.string.my_active. Each
 * tile is sized from the application's width with a fixed aspect ratio. The third tile is made
 * visible for my_about, or for my_active when the stored base info has IsAmbassador set; otherwise
 * its visibility is whatever the layout gives it. Each click builds a Bundle and opens another
 * activity through ContextUtil.alterActivity, and the extra keys differ per target ("type",
 * "title", "Title"). With any other title, no images load and the clicks do nothing.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.ViewFactory;

public class MyFocusAndActiveActivity extends BaseActivity {

	/**
	 * Set in LoadingData and read both in onCreate and inside each click listener, so every
	 * decision here follows this one value.
	 */
	private String title;
	private ImageView register_talent_active;
	private ImageView register_school_active;
	private ImageView create_talent_active;
	/**
	 * One LayoutParams object is shared by all three tiles, so all of them get the same size and
	 * margins.
	 */
	private LinearLayout.LayoutParams params;

	@Override
	public void LoadingData() {

		title = getIntent().getStringExtra("title");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_focus;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView titleTV = (TextView) findViewById(R.id.title_tv);
		titleTV.setText(title);
		register_talent_active = (ImageView) findViewById(R.id.register_talent_active);
		register_school_active = (ImageView) findViewById(R.id.register_school_active);
		create_talent_active = (ImageView) findViewById(R.id.create_talent_active);

		// The 20dp subtracted matches the 10dp left and right margins set below, so a tile plus
		// its margins spans the full width; for example, 1080 px at a density of 3 gives 1080 - 60
		// = 1020 px.
		int width = ObvivexApplication.getInstance().width
				- ContextUtil.dp2px(getApplicationContext(), 20);
		// The height is the width times 0.50812, truncated by the int cast: 1020 * 0.50812 =
		// 518.28, which becomes 518 px.
		params = new LinearLayout.LayoutParams(width, (int) (width * 0.50812));
		params.bottomMargin = ContextUtil.dp2px(getApplicationContext(), 5);
		params.topMargin=ContextUtil.dp2px(getApplicationContext(), 5);
		params.leftMargin = ContextUtil.dp2px(getApplicationContext(), 10);
		params.rightMargin = ContextUtil.dp2px(getApplicationContext(), 10);
		create_talent_active.setLayoutParams(params);
		register_talent_active.setLayoutParams(params);
		register_school_active.setLayoutParams(params);

		// getBoolean returns false when the IsAmbassador key is missing, so under my_active the
		// tile is shown only for a stored true; there is no else branch that hides it.
		if (getString(R.string.my_about).equals(title)
				|| (getString(R.string.my_active).equals(title) && PreferenceUtils
						.getBaseInfo().getBoolean("IsAmbassador", false))) {
			create_talent_active.setVisibility(View.VISIBLE);
		}

		// Each title loads its own set of three remote images; the if/else pair means at most one
		// set is loaded.
		if (getString(R.string.my_about).equals(title)) {
			ViewFactory
					.loadImageForUrl(register_talent_active,
							"https://downloads.example/my_6.png");
			ViewFactory
					.loadImageForUrl(register_school_active,
							"https://downloads.example/my_4.png");
			ViewFactory
					.loadImageForUrl(create_talent_active,
							"https://downloads.example/my_5.png");
		} else if (getString(R.string.my_active).equals(title)) {
			ViewFactory
					.loadImageForUrl(register_talent_active,
							"https://downloads.example/my_1.png");
			ViewFactory
					.loadImageForUrl(register_school_active,
							"https://downloads.example/my_2.png");
			ViewFactory
					.loadImageForUrl(create_talent_active,
							"https://downloads.example/my_3.png");
		}
		// For my_about this opens MyFocusActiveActivity with type my_about_school_own, which there
		// shows MyFocusTeamFragment; for my_active it opens MyTalentActiveActivity titled
		// my_regist_talent_active.
		register_talent_active.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getString(R.string.my_about).equals(title)) {
					Bundle bundle = new Bundle();
					bundle.putString("type",
							getString(R.string.my_about_school_own));
					ContextUtil.alterActivity(MyFocusAndActiveActivity.this,
							MyFocusActiveActivity.class, bundle);

				} else if (getString(R.string.my_active).equals(title)) {
					Bundle bundle = new Bundle();
					bundle.putString("title",
							getString(R.string.my_regist_talent_active));
					ContextUtil.alterActivity(MyFocusAndActiveActivity.this,
							MyTalentActiveActivity.class, bundle);
				}

			}
		});
		// For my_about this opens MyTalentActiveActivity titled my_focus_talent_active; for
		// my_active it opens MyEnrolledEventActivity with the current user's id.
		register_school_active.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getString(R.string.my_about).equals(title)) {
					Bundle bundle = new Bundle();
					bundle.putString("title",
							getString(R.string.my_focus_talent_active));
					ContextUtil.alterActivity(MyFocusAndActiveActivity.this,
							MyTalentActiveActivity.class, bundle);
				} else if (getString(R.string.my_active).equals(title)) {
					Bundle bundle = new Bundle();
					// The key here is "Title" with a capital T, unlike the "title" key passed to
					// MyTalentActiveActivity, so the receiver must read this exact spelling.
					bundle.putString("Title",
							getString(R.string.my_regist_active));
					// UserId comes from the stored base info and is 0 when no value is stored.
					bundle.putInt("UserId", PreferenceUtils.getBaseInfo()
							.getInt("UserId", 0));
					ContextUtil.alterActivity(MyFocusAndActiveActivity.this,
							MyEnrolledEventActivity.class, bundle);
				}
			}
		});
		// For my_about this opens MyFocusActiveActivity with type my_about_school_active, which
		// there shows MyFocusActiveFragment; for my_active it opens MyTalentActiveActivity titled
		// my_create_active.
		create_talent_active.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getString(R.string.my_about).equals(title)) {
					Bundle bundle = new Bundle();
					bundle.putString("type",
							getString(R.string.my_about_school_active));
					ContextUtil.alterActivity(MyFocusAndActiveActivity.this,
							MyFocusActiveActivity.class, bundle);
				} else if (getString(R.string.my_active).equals(title)) {
					Bundle bundle = new Bundle();
					bundle.putString("title",
							getString(R.string.my_create_active));
					ContextUtil.alterActivity(MyFocusAndActiveActivity.this,
							MyTalentActiveActivity.class, bundle);
				}

			}
		});
	}

}
