/*
 * Hosts the app's three main tabs in a pager that cannot be swiped, builds a custom action bar
 * with bell and scan buttons, and prepares a full-screen feedback popup. onCreate installs the
 * action bar view and the popup, then registers for push. initWidgets finds the tab indicator and
 * pager, and initData builds the adapter and links the two. View clicks from the action bar and
 * popup rows share one onClick(View) switch, while tab taps arrive through onClick(View, int).
 * Back must be pressed twice to exit.
 */
package com.obvivex.active.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.fragment.CircleFragment;
import com.obvivex.active.activity.activity.fragment.MarketFragment;
import com.obvivex.active.activity.activity.fragment.MineFragment;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.data.TabItem;
import com.obvivex.active.activity.utils.AppUtils;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.widget.MessageDialog;
import com.obvivex.active.activity.widget.adapter.MainPagerAdapter;
import com.obvivex.active.activity.widget.viewpagerindicator.TabPageIndicator;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.widget.ViewPager;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HomeActivity extends BaseTabActivity implements View.OnClickListener, TabPageIndicator.OnCreateTabItemListener, TabPageIndicator.OnTabClickListener {

	/**
	 * Index i of fragmentClasses, iconIds and titleIds all describe tab i, so the three arrays
	 * must stay the same length and order; the length also sets the pager's offscreen limit.
	 */
	private final Class[] fragmentClasses = { CircleFragment.class, MarketFragment.class, MineFragment.class };

	private final int[] iconIds = { R.drawable.tab_index_selector, R.drawable.tab_market_selector, R.drawable.tab_me_selector };
	
	/**
	 * titleIds[0] also becomes the action bar title when the screen opens.
	 */
	final int[] titleIds = { R.string.fun_circle_meeting, R.string.market, R.string.mine };
	
	private TabPageIndicator tabIndicator;

	private ViewPager contentPager;

	private MainPagerAdapter pagerAdapter;

	/**
	 * Starts at 0, matching the first tab, so tapping the first tab before any other tab plays no
	 * fade.
	 */
	private int currentTab;

	private ImageView bellView;

	/** 意见反馈 */
	private View popupView;
	private RelativeLayout complainLayout, callLayout, wchatLayout;
	private PopupWindow popupWindow;
	/**
	 * While true, the next back press only shows the exit tip instead of exiting.
	 */
	boolean warnsBeforeExit = true;
	private LinearLayout contentLayout;
	
	private ImageView scanView;
	/**
	 * Passed to CaptureActivity; onActivityResult handles this result under case 1.
	 */
	private int scanRequestCode = 1;
	
	@Override
	public View createTabView(int position, CharSequence name) {
		View tabView = inflateLayout(R.layout.layout_home_tab_item);
		TextView nameView = (TextView) tabView.findViewById(R.id.txt_name);
		nameView.setText(name);
		ImageView iconView = (ImageView) tabView.findViewById(R.id.img_icon);
		iconView.setImageResource(iconIds[position]);
		return tabView;
	}

	/**
	 * desc:设置窗口透明度
	 * */
	public void setWindowAlpha(float alpha) {
		// Acts on the whole activity window; attributes are written back with setAttributes
		// because changing the returned params alone has no effect.
		Window localWindow = getWindow();
		WindowManager.LayoutParams params = localWindow.getAttributes();
		params.alpha = alpha;
		localWindow.setAttributes(params);
	}

	@Override
	protected void initActionBarViews(View actionBarView) {
		super.initActionBarViews(actionBarView);
		// Starts on the first tab's title.
		setTitle(titleIds[0]);
		bellView = (ImageView) actionBarView.findViewById(R.id.img_bell);
		bellView.setOnClickListener(this);
		contentLayout = (LinearLayout) actionBarView.findViewById(R.id.content_ll);
		// INVISIBLE keeps the layout's space in the action bar while hiding it.
		contentLayout.setVisibility(View.INVISIBLE);
		
		scanView = (ImageView) actionBarView.findViewById(R.id.scan);
		scanView.setOnClickListener(this);
		
	}

	/**
	 * Passing true sets contentLayout to INVISIBLE and passing false sets it to VISIBLE.
	 */
	private void setContentVisible(boolean visible) {
		if(visible){
			contentLayout.setVisibility(View.INVISIBLE);
		}else{
			contentLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onTabUnselected() {
	}

	private void registerPush() {
		// Reads the stored registration id; a missing key returns the default passed here.
		SharedPreferences pref = getSharedPreferences("registration_id", Context.MODE_PRIVATE);
		String rid = pref.getString("r_id", "");
		// When the id is blank, or when the push library check below returns true, the same two
		// push library calls run; only a non-blank id with a false check is sent to the server
		// through submitPushDevice.
		if (StringUtils.isAnyBlank(new String[] { rid })) {
			cn.jpush.android.api.d.a(false);
			cn.jpush.android.api.d.a(this);
		} else {
			if (cn.jpush.android.api.d.b(getApplicationContext())) {
				cn.jpush.android.api.d.a(false);
				cn.jpush.android.api.d.a(this);
			} else {
				submitPushDevice(this, rid);
			}
		}
	}

	@Override
	public void initData() {
		// Requires initWidgets to have run, because tabIndicator and contentPager must already be
		// set; initTabs must also give the pager its adapter before setViewPager links the
		// indicator.
		super.initData();
		initTabs();
		tabIndicator.setViewPager(contentPager);
		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this, 1, pagerAdapter, tabIndicator));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_home;
	}

	@Override
	public void initWidgets() {
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setHasCurrentAnima(false);
		contentPager = (ViewPager) findViewById(R.id.viewpager);
		// The limit equals the tab count, so no tab fragment is torn down when switching tabs.
		contentPager.setOffscreenPageLimit(fragmentClasses.length);
		// Swiping is turned off, so pages change only through indicator taps.
		contentPager.setCanScroll(false);
		tabIndicator.setOnCreateTabItemListener(this);
		tabIndicator.setOnTabClickListener(this);
	}

	@Override
	public boolean canSlideBack() {
		return false;
	}

	private void initTabs() {
		// Builds one TabItem per fragment class, with the localized title from titleIds at the
		// same index.
		ArrayList<TabItem> tabs = new ArrayList<TabItem>();
		for (int i = 0, size = fragmentClasses.length; i < size; i++) {
			tabs.add(new TabItem(fragmentClasses[i], null, getString(titleIds[i])));
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		// Empties the whole back stack before the adapter is built; any exception from the pop is
		// ignored so that tab setup still finishes.
		try {
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		} catch (Exception e) {

		}

		pagerAdapter = new MainPagerAdapter(fragmentManager, this, tabs);
		contentPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns early on a missing intent or extras, then on any non-OK result, so case 1 can
		// read the "result" extra directly.
		if (data==null||data.getExtras()==null) {
			return;
		}
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			String result=data.getStringExtra("result");
			showToast(result);
			break;

		default:
			break;
		}
	}
	
	private void showMessageDialog(String phone) {
		// Each call builds a new dialog showing the given text, which closes on back or on a tap
		// outside it.
		MessageDialog dialog = null;
		if (dialog == null) {
			dialog = new MessageDialog(this);
		}
		dialog.setContent(this, phone);

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// The first press clears the flag, shows the tip and posts ExitResetRunnable 3000 ms
		// later; a press while the flag is false calls AppUtils.exit.
		if (warnsBeforeExit) {
			warnsBeforeExit = false;
			Toast.makeText(this, R.string.exit_tip, Toast.LENGTH_SHORT).show();
			postDelayed(new ExitResetRunnable(this), 3000);
		} else {
			AppUtils.exit(this);
		}
	}

	/** 提交推送设备 */
	private void submitPushDevice(Context context, String rid) {
		// Sends the registration id as "deviceId" in a GET request; SubmitPushCallback receives
		// the parsed response.
		RequestParams reqParams = new RequestParams(false);
		reqParams.put("deviceId", rid);
		HttpUtils.get(context, "http://api.app.example:8088/api/User/SubmitPushDevice", reqParams, JsonParser.getParser(), new SubmitPushCallback(this, context));
	}

	@Override
	public void onClick(View v) {
		// Each popup row dismisses the popup before acting, so the dismiss listener set in
		// onCreate runs before the next screen or dialog appears.
		switch (v.getId()) {
		case R.id.view:
			popupWindow.dismiss();
			break;
		case R.id.complain_back:
			popupWindow.dismiss();
			// 跳转到意见反馈界面
			Intent intent = new Intent(this, AdviceBackActivity.class);
			startActivity(intent);
			break;
		case R.id.call_back:
			popupWindow.dismiss();
			// A blank service phone is replaced by a default number and written back into the
			// static MineFragment field, so later reads see that default too.
			if (StringUtils.isAnyBlank(new String[] { MineFragment.servicePhone })) {
				MineFragment.servicePhone = "000-00000000";
			}
			// ACTION_CALL dials straight away rather than opening the dialer, which needs the
			// CALL_PHONE permission.
			Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + MineFragment.servicePhone));
			startActivity(call);
			break;
		case R.id.wchat_number:
			popupWindow.dismiss();
			// 将微信号存入剪切板
			StringUtils.copyToClipboard("example_wechat", HomeActivity.this);
			showMessageDialog("example_wechat");
			break;
		case R.id.img_bell:
			startActivity(createIntent(MyMessageActivity.class));
			MobclickAgent.onEvent(HomeActivity.this, "lingdang");
			break;
		case R.id.scan:
			// The scan result comes back through onActivityResult.
			startActivityForResult(new Intent(HomeActivity.this ,CaptureActivity.class), scanRequestCode);
			break;
		case R.id.img_search:
			showToast("尽请期待");
			break;
		default:
			break;
		}

	}
//监听fragment的变化
	@Override
	public void onClick(View parent, int position) {
		// Taps on the tab that is already current are ignored; for every new tab,
		// setContentVisible(true) leaves contentLayout INVISIBLE.
		if (currentTab != position) {
			currentTab = position;
			if (currentTab == 0) {
				setContentVisible(true);
			} else {
				setContentVisible(true);
			}
			// The tapped tab, the pager and the action bar's custom view each fade from 0.5 to 1
			// alpha over 500 ms.
			ObjectAnimator animator = ObjectAnimator.ofFloat(parent, "alpha", 0.5f, 1f).setDuration(500);
			animator.start();
			ObjectAnimator.ofFloat(contentPager, "alpha", 0.5f, 1f).setDuration(500).start();
			ActionBar bar = getSupportActionBar();
			View customView = bar.a();
			// The view taken from the action bar can be null and is animated only when present.
			if (customView != null) {
				ObjectAnimator.ofFloat(customView, "alpha", 0.5f, 1f).setDuration(500).start();
			}
		}
	}

	// 加载意见反馈布局
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.f(true);
		actionBar.e(false);
		actionBar.a(false);
		actionBar.d(false);
		// The custom action bar view is inflated, added to fill the whole bar, and then passed to
		// initActionBarViews, which looks up its bell, scan and content views.
		View actionBarView = inflateLayout(R.layout.layout_home_actionbar);
		actionBar.a(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		initActionBarViews(actionBarView);

		popupView = LayoutInflater.from(this.getActivityContext()).inflate(R.layout.layout_advice_back, null);
		complainLayout = (RelativeLayout) popupView.findViewById(R.id.complain_back);
		callLayout = (RelativeLayout) popupView.findViewById(R.id.call_back);
		wchatLayout = (RelativeLayout) popupView.findViewById(R.id.wchat_number);

		// The popup fills the screen and is focusable from construction; it is only shown later,
		// by showAdvicePopup.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		complainLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		wchatLayout.setOnClickListener(this);
		// 设置popupWindow消失的监听事件（该事件可进行popupWindow相关界面的恢复）
		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		// 注册极光推送
		registerPush();
	}

	/** 意见反馈弹出界面 */
	public void showAdvicePopup() {
		// 设置屏幕透明度0.0-1.0 1表示完全不透明
		setWindowAlpha(0.8f);
		popupWindow.setAnimationStyle(R.style.advice_pop_style);
		popupWindow.setTouchable(true); // 设置PopupWindow可触摸
		popupWindow.setFocusable(true); // 默认焦点不在popupWindow上
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// 设置popuWindow弹出窗体的位置
		popupWindow.showAtLocation(contentPager, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}

}
