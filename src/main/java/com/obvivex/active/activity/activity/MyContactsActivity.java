/*
 * Shows the user's contact (relation) profile: avatar, upper contact, contact count, rank badges
 * and commission figures loaded from the server, above two fragment tabs in a pager. A sliding
 * indicator image is animated between two x offsets computed in onWindowFocusChanged, once the
 * indicator has a measured width. The initial tab from the launching intent is applied only after
 * those offsets exist, and only once. Tab clicks, pager swipes and that initial position all go
 * through moveIndicator, which keeps currentTab in sync. The loaded profile is also kept so the
 * options menu can open its strategy page.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.fragment.ContactsFirstTabFragment;
import com.obvivex.active.activity.activity.fragment.ContactsSecondTabFragment;
import com.obvivex.active.activity.bean.ContactProfile;
import com.obvivex.active.activity.bean.UserSession;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ImageLoaderUtils;
import com.obvivex.active.activity.widget.adapter.ContributionPagerAdapter;
import com.obvivex.utils.ScreenUtils;
import com.obvivex.widget.CircleImageView;
import com.obvivex.widget.ViewPager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MyContactsActivity extends BaseTabActivity implements View.OnClickListener {

	private ImageView indicatorView;
	/**
	 * x offsets of the indicator under the first and second tabs; zero until onWindowFocusChanged
	 * first runs.
	 */
	private int secondOffset;
	private int firstOffset;
	CircleImageView avatarView;
	private ViewPager contentPager;
	private List fragments;

	TextView upperText;
	ImageView rank1Icon;
	ImageView rank2Icon;
	private TextView totalText;
	TextView contentText;
	TextView contentTipsText;
	TextView firstTab;
	TextView secondTab;
	TextView tobeMoneyText;
	TextView beenMoneyText;
	ImageView identityIcon;
	private final int defaultPosition = 0;
	private Animation indicatorAnimation = null;
	/**
	 * 1-based tab the indicator currently sits under; 0 means none yet, so the first moveIndicator
	 * call always animates.
	 */
	private int currentTab = 0;
	ContactProfile userProfile;
	private boolean intentPositionHandled = false;

	private void showContactCount(int count) {
		// The span covers only the trailing character, e.g. count 12 gives "12人" with the size
		// applied to index 2 up to 3.
		SpannableString msp = new SpannableString(count + "人");
		msp.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.font_20_px)), msp.length() - 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalText.setText(msp);
	}

	/**
	 * Despite its name, fromTab is the 1-based target tab and must be 1 or 2. A call for the tab
	 * already shown returns early, and any running animation is cancelled before the new one
	 * starts.
	 */
	private void moveIndicator(int fromTab, boolean initPosition) {
		if (currentTab == fromTab) {
			return;
		}
		if (indicatorAnimation != null) {
			indicatorAnimation.cancel();
			indicatorAnimation = null;
		}
		if (fromTab == 1) {
			indicatorAnimation = new TranslateAnimation(secondOffset, firstOffset, 0, 0);
			currentTab = 1;
		} else if (fromTab == 2) {
			// On the initial placement the animation runs from secondOffset to secondOffset, so
			// the indicator appears under tab 2 without sliding.
			if (initPosition) {
				indicatorAnimation = new TranslateAnimation(secondOffset, secondOffset, 0, 0);
			} else {
				indicatorAnimation = new TranslateAnimation(firstOffset, secondOffset, 0, 0);
			}
			currentTab = 2;
		}
		// fillAfter keeps the indicator at the end position, since a view animation does not move
		// the view itself.
		indicatorAnimation.setFillAfter(true);
		indicatorAnimation.setDuration(300);
		indicatorView.startAnimation(indicatorAnimation);
	}

	private void initFragments() {
		fragments = new ArrayList<>();
		fragments.add(new ContactsFirstTabFragment());
		fragments.add(new ContactsSecondTabFragment());

		contentPager = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 2 covers both fragments, so neither is destroyed when switching tabs.
		contentPager.setOffscreenPageLimit(2);
		ContributionPagerAdapter adapter = new ContributionPagerAdapter(getSupportFragmentManager(), fragments);
		contentPager.setAdapter(adapter);
		contentPager.setOnPageChangeListener(new ScrollerLinerOnPageChangeListener(0, adapter, contentPager) {
			public void onPageSelected(int index) {
				// Pager indices are 0-based while moveIndicator takes 1-based tabs, hence the +1.
				moveIndicator(index + 1, false);
			}
		});
	}

	private void handleIntentPosition() {

		Intent intent = getIntent();
		if (intent != null) {
			// "position" is 1-based and defaults to 1; it moves the indicator without sliding and
			// sets page position - 1 without smooth scrolling.
			int position = intent.getIntExtra("position", 1);
			moveIndicator(position, true);
			contentPager.setCurrentItem(position - 1, false);
		}

	}

	private void loadContacts() {

		// On "1100" the profile fills the header views and is kept in userProfile for the menu.
		// "1300" means not logged in, and other codes show the server message.
		HttpUtils.getWithToken(getContext(), "http://api.app.example:8088/api/User/GetMyRelation", null, UserSession.getToken(), new HttpCallback(null, MyContactsResponse.class) {

			@Override
			protected void onSuccess(JSONObject object) {
				super.onSuccess(object);
				MyContactsResponse response = (MyContactsResponse) result;
				if ("1100".equals(response.getCode())) {
					MyContactsResponseBean bean = response.getData();
					if (bean != null) {
						ContactProfile profile = bean.getProfile();
						userProfile = profile;
						ImageLoaderUtils.displayImage(profile.getAvatarUrl(), avatarView);
						upperText.setText(profile.getUpperName());
						showContactCount(profile.getContactCount());
						contentText.setText(profile.getRangeTextOne());
						contentTipsText.setText(profile.getRangeTextTwo());
						tobeMoneyText.setText(profile.getPendingCommissionText());
						beenMoneyText.setText(profile.getReceivedCommissionText());

						if (ContactRanks.CONTACT_DEPUTY == profile.getLevel()) {
							rank1Icon.setImageResource(R.drawable.fuguan);
							rank2Icon.setVisibility(View.GONE);
						} else if (ContactRanks.CONTACT_EXCELLENT == profile.getLevel()) {
							rank1Icon.setImageResource(R.drawable.youxiu);
							rank2Icon.setVisibility(View.GONE);
						} else if (ContactRanks.CONTACT_SUPERB == profile.getLevel()) {
							rank1Icon.setImageResource(R.drawable.you);
							rank2Icon.setImageResource(R.drawable.xiu);
						} else if (ContactRanks.CONTACT_PERFECTION == profile.getLevel()) {
							rank1Icon.setImageResource(R.drawable.wanmei);
							rank2Icon.setVisibility(View.GONE);

						} else if (ContactRanks.CONTACT_MILLIONAIRE == profile.getLevel()) {
							rank1Icon.setImageResource(R.drawable.bai);
							rank2Icon.setImageResource(R.drawable.wan);
						} else if (ContactRanks.CONTACT_D == profile.getLevel()) {
							rank1Icon.setImageResource(R.drawable.d);
							rank2Icon.setVisibility(View.GONE);
						} else if (ContactRanks.CONTACT_C == profile.getLevel()) {
							rank1Icon.setImageResource(R.drawable.c);
							rank2Icon.setVisibility(View.GONE);
						} else if (ContactRanks.CONTACT_B == profile.getLevel()) {
							rank1Icon.setImageResource(R.drawable.b);
							rank2Icon.setVisibility(View.GONE);
						} else if (ContactRanks.CONTACT_A == profile.getLevel()) {
							rank1Icon.setImageResource(R.drawable.a);
							rank2Icon.setVisibility(View.GONE);
						} else {
							rank1Icon.setImageResource(R.drawable.ba);
							rank2Icon.setVisibility(View.GONE);
						}

					}
				} else if ("1300".equals(result.getCode())) {
					showToast("您尚未登录，请先去登录账号");
				} else {
					showToast(result.getMessage());
				}
			}
		});

	}

	@Override
	public boolean isShowBackButton() {
		return true;
	}

	@Override
	public void onLoadData() {
		// The request is started before the base loading runs; its views are filled asynchronously
		// in the callback.
		loadContacts();
		super.onLoadData();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_contacts;
	}

	@Override
	public void initView() {
		firstTab = (TextView) findViewById(R.id.my_contacts_1);
		secondTab = (TextView) findViewById(R.id.my_contacts_2);
		indicatorView = (ImageView) findViewById(R.id.indicator);

		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		avatarView = (CircleImageView) findViewById(R.id.img);
		upperText = (TextView) findViewById(R.id.upper);
		rank1Icon = (ImageView) findViewById(R.id.rank1);
		rank2Icon = (ImageView) findViewById(R.id.rank2);
		totalText = (TextView) findViewById(R.id.total);
		contentText = (TextView) findViewById(R.id.content);
		contentTipsText = (TextView) findViewById(R.id.content_tips);
		tobeMoneyText = (TextView) findViewById(R.id.tobe_money);
		beenMoneyText = (TextView) findViewById(R.id.been_money);
		identityIcon = (ImageView) findViewById(R.id.contact_indentity);
		initFragments();
	}

	@Override
	public void onClick(View v) {
		if (v == firstTab) {
			moveIndicator(1, false);
			contentPager.setCurrentItem(0, true);
		} else if (v == secondTab) {
			moveIndicator(2, false);
			contentPager.setCurrentItem(1, true);
		} else if (v == beenMoneyText) {
			Intent intent = new Intent(this, ContactIncomeActivity.class);
			// The extra key is spelled "postion" here; 1 selects the received-money view and 0 the
			// pending one.
			intent.putExtra("postion", 1);
			startActivity(intent);
		} else if (v == tobeMoneyText) {
			Intent intent = new Intent(this, ContactIncomeActivity.class);
			intent.putExtra("postion", 0);
			startActivity(intent);
		}
		// This switch runs after the if chain for every click and acts only on the upgrade_contact
		// id.
		switch (v.getId()) {
		case R.id.upgrade_contact:
			Intent intent = new Intent(this, ContactsUpgradeActivity.class);
			startActivity(intent);

			break;

		default:
			break;
		}
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			return false;
		}
	});

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.a.f item) {
		// Does nothing until loadContacts has stored a profile, so the strategy page has a URL;
		// the event is always passed on to super.
		if (item.b() == R.id.menu_contact_strategy && userProfile != null) {
			Intent intent = new Intent();
			intent.setClass(this, WebActivity.class);
			intent.putExtra("key_url", userProfile.getStrategyUrl());
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(com.actionbarsherlock.a.d menu) {
		menu.b();
		menu.a(R.string.app_name).a(R.id.menu_contact_strategy).c(R.string.contact_strategy).d(2);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			final int indicatorWidth = indicatorView.getWidth();
			// Centers the indicator under the quarter and three-quarter points of the screen, e.g.
			// screen width 1080 and indicator width 60 give 270 - 30 = 240 and 810 - 30 = 780.
			// Integer division is applied before multiplying.
			firstOffset = ScreenUtils.getScreenWidth(getContext()) / 4 - indicatorWidth / 2;
			secondOffset = ScreenUtils.getScreenWidth(getContext()) / 4 * 3 - indicatorWidth / 2;

			// Offsets are recomputed on every focus gain, but the intent position is applied only
			// the first time, so returning to the screen does not reset the tab.
			if (!intentPositionHandled) {
				intentPositionHandled = true;
				handleIntentPosition();
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
