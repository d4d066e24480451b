/*
 * Two-tab screen that switches between MyInviteRegisteFragment and MyInviteBuyFragment inside
 * myinvite_content. Clicking a radio button restyles both buttons, giving the chosen one its
 * filled background and white text and the other its outline drawable and the 0,174,239 text
 * color. It then calls selectFragment, which hides whichever tagged fragments exist and adds or
 * shows the chosen one. Each fragment is created the first time its tab is chosen and found again
 * by tag after that. The register tab is selected when the screen is created.
 */
package com.obvivex.active.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obvivex.active.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.fragment.MyInviteBuyFragment;
import com.obvivex.active.fragment.MyInviteRegisteFragment;

public class MyInviteActivity extends BaseActivity implements View.OnClickListener {

	private RadioGroup mRadioGroup;
	private RadioButton mRegisteButton;
	private RadioButton mBuyButton;
	/**
	 * State values passed to selectFragment; any other value hides both fragments and shows
	 * neither.
	 */
	private static final int REGISTE = 0;
	private static final int BUY = 1;

	/**
	 * The tags under which the fragments are added and looked up again, so each fragment is
	 * created only once.
	 */
	private static final String REGISTE_STR = "REGISTE_LIST";
	private static final String BUY_STR = "BUY_LIST";
	private FragmentManager mFm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFm = getSupportFragmentManager();
		initView();
		setListener();
		changeClickColor();
		// Because selectFragment looks fragments up by tag, fragments restored after recreation
		// are shown again rather than added a second time.
		selectFragment(REGISTE);
	}

	private void changeClickColor() {
		mRegisteButton.setBackgroundResource(R.drawable.invite_registe_shape);
		mBuyButton.setBackgroundResource(R.drawable.invite_buy_w_shape);
		
		mRegisteButton.setTextColor(Color.rgb(255, 255, 255));
		mBuyButton.setTextColor(Color.rgb(0, 174, 239));
	}

	private void setListener() {
		mRegisteButton.setOnClickListener(this);
		mBuyButton.setOnClickListener(this);
	}

	private void initView() {
		mRadioGroup = (RadioGroup) findViewById(R.id.myinvite_radioGroup);
		mRegisteButton = (RadioButton) findViewById(R.id.myinvite_registe);
		mBuyButton = (RadioButton) findViewById(R.id.myinvite_buy);
	}

	@Override
	public void LoadingData() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_myinvite;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myinvite_registe:
			changeClickColor();
			selectFragment(REGISTE);
			break;
		case R.id.myinvite_buy:
			changeBuyColor();
			selectFragment(BUY);
			break;
		default:
			break;
		}
	}
	private void changeBuyColor() {
		mBuyButton.setBackgroundResource(R.drawable.invite_buy_shape);
		mRegisteButton.setBackgroundResource(R.drawable.invite_registe_w_shape);
		
		mBuyButton.setTextColor(Color.rgb(255, 255, 255));
		mRegisteButton.setTextColor(Color.rgb(0,174,239));
	}

	private void selectFragment(int state) {
		// Either lookup is null until that tab has been chosen once.
		Fragment registFragment = mFm.findFragmentByTag(REGISTE_STR);
		Fragment buyFragment = mFm.findFragmentByTag(BUY_STR);
		FragmentTransaction ft = mFm.beginTransaction();
		// Hiding both fragments first leaves only the chosen one visible after the switch below.
		if (registFragment != null) {
			ft.hide(registFragment);
		}
		if (buyFragment != null) {
			ft.hide(buyFragment);
		}
		switch (state) {
		case REGISTE:
			if (registFragment == null) {
				ft.add(R.id.myinvite_content, new MyInviteRegisteFragment(),
						REGISTE_STR);
			} else {
				ft.show(registFragment);
			}
			break;
		case BUY:
			if (buyFragment == null) {
				ft.add(R.id.myinvite_content, new MyInviteBuyFragment(),
						BUY_STR);
			} else {
				ft.show(buyFragment);
			}
			break;
		
		}
		// Unlike commit, this does not throw if the activity state is already saved, but the
		// switch can then be lost on restore.
		ft.commitAllowingStateLoss();
	}

}
