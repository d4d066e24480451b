package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.a.d;
import com.actionbarsherlock.a.f;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.a_2;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.bean.UserSession;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

/**
 * 基础界面 of the circle program. onCreate reads the intent (handleIntent; false finishes), calls
 * initComponents, shows getLayoutId() with a LoadView over it and a top alert bar, then calls
 * initView, initViews, initWidgets, initData and onLoadData, which by default calls loadData while
 * isLoadEnabled. A failed LoadView is retried with onLoadData, and screens whose
 * isRefreshEnabled is true load again when they are shown again. Screens whose canSlideBack or
 * isSwipeEnabled is true close on a swipe to the right from their left edge. A layout that the
 * main program shares holds the main program's views in main_views, which is taken out.
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 加载状态 over the content, hidden until a screen sets it loading. */
	protected LoadView loadView;
	/** The same view as loadView. */
	protected LoadView loadingView;

	private final Handler handler = new Handler();
	private TextView topAlert;
	private ActionBar actionBar;
	private TextView actionBarTitle;
	private GestureDetector slideDetector;

	/**
	 * A request's callback that reads the answer into result, an instance of the given
	 * BaseListModel type (the plain envelope when null). With a loading text, or true for the
	 * default one, the top alert shows it while the request runs. A failure is told in a toast.
	 */
	public class HttpCallback extends RequestCallback<JSONObject> {

		protected BaseListModel result;
		private final String loadingText;
		private final Class<? extends BaseListModel> resultType;

		public HttpCallback(String loadingText, Class<? extends BaseListModel> resultType) {
			this.loadingText = loadingText;
			this.resultType = resultType;
		}

		public HttpCallback(boolean showLoading, Class<? extends BaseListModel> resultType) {
			this(showLoading ? BaseActivity.this.getString(R.string.loading) : null, resultType);
		}

		@Override
		protected void onStart() {
			if (loadingText != null) {
				showTopAlert(R.drawable.login_ing, false, 0, loadingText);
			}
		}

		@Override
		protected void onSuccess(JSONObject object) {
			if (loadingText != null) {
				dismissTopAlert();
			}
			try {
				result = resultType == null ? new BaseListModel() : resultType.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			result.parse(object);
		}

		@Override
		protected void onFailure(Throwable error, String msg) {
			if (loadingText != null) {
				dismissTopAlert();
			}
			showToast(getString(R.string.network_failure));
		}
	}

	/** The screen's layout: by default g(). */
	public int getLayoutId() {
		return g();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.init(this);
		a_2.add(this);
		if (!handleIntent(getIntent())) {
			finish();
			return;
		}
		topAlert = new TextView(this);
		topAlert.setBackgroundColor(Color.parseColor("#E6333333"));
		topAlert.setTextColor(Color.WHITE);
		topAlert.setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		topAlert.setPadding(pad, pad, pad, pad);
		topAlert.setCompoundDrawablePadding(pad);
		topAlert.setVisibility(View.GONE);
		topAlert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissTopAlert();
			}
		});
		initComponents();
		FrameLayout root = new FrameLayout(this);
		root.addView(getLayoutInflater().inflate(getLayoutId(), root, false));
		View mainViews = root.findViewById(R.id.main_views);
		if (mainViews != null) {
			((ViewGroup) mainViews.getParent()).removeView(mainViews);
		}
		loadView = new LoadView(this);
		loadingView = loadView;
		d = loadView;
		loadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loadView.getState() == LoadView.STATE_FAILED) {
					onLoadData();
				}
			}
		});
		root.addView(loadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(topAlert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		setContentView(root);
		if (getActionBar() != null) {
			actionBar = new ActionBar(getActionBar());
			if (shouldShowBack()) {
				getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
		slideDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float edge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
				float dx = e2.getX() - e1.getX();
				if (e1.getX() < edge && dx > 2 * edge && dx > 2 * Math.abs(e2.getY() - e1.getY())) {
					onBackPressed();
					return true;
				}
				return false;
			}
		});
		initView();
		initViews();
		initWidgets();
		initData();
		onLoadData();
	}

	@Override
	protected void onDestroy() {
		a_2.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (isRefreshEnabled()) {
			onLoadData();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if ((canSlideBack() || isSwipeEnabled() || e()) && slideDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Reads the intent; false finishes the screen. By default parseIntent. */
	public boolean handleIntent(Intent intent) {
		return parseIntent(intent);
	}

	/** Reads the intent; false finishes the screen. */
	public boolean parseIntent(Intent intent) {
		return true;
	}

	/** Before the layout is shown. */
	public void initComponents() {
	}

	/** By default h(). */
	public void initView() {
		h();
	}

	public void initViews() {
	}

	public void initWidgets() {
	}

	public void initData() {
	}

	/** Loads the screen's data: by default f(). */
	public void onLoadData() {
		f();
	}

	void loadData() {
	}

	public boolean isLoadEnabled() {
		return true;
	}

	/** True to load the data again each time the screen is shown again. */
	public boolean isRefreshEnabled() {
		return false;
	}

	/** True for screens that show their LoadView while their first data loads. */
	public boolean hasLoadingState() {
		return false;
	}

	/** The same as hasLoadingState. */
	public boolean useLoadView() {
		return hasLoadingState();
	}

	/** True to show the back arrow in the action bar, which closes the screen: by default isShowBackButton. */
	public boolean shouldShowBack() {
		return isShowBackButton();
	}

	public boolean canSlideBack() {
		return false;
	}

	public boolean isSwipeEnabled() {
		return false;
	}

	/** Puts the screen back in its resting state after a request: the top alert goes. */
	public void resetState() {
		dismissTopAlert();
	}

	/** The action bar, or null when the screen has none. */
	public ActionBar getSupportActionBar() {
		return actionBar;
	}

	/** The same as getSupportActionBar. */
	public ActionBar getHeaderBar() {
		return actionBar;
	}

	/** Takes the action bar's custom view: its R.id.actionbar_title, if any, shows the title. */
	protected void initActionBarViews(View actionBarView) {
		actionBarTitle = (TextView) actionBarView.findViewById(R.id.actionbar_title);
		if (actionBarTitle != null) {
			actionBarTitle.setText(getTitle());
		}
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		if (actionBarTitle != null) {
			actionBarTitle.setText(title);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		d sherlockMenu = new d(menu);
		boolean show = onCreateOptionsMenu(sherlockMenu);
		return a(sherlockMenu) && show;
	}

	public boolean onCreateOptionsMenu(d menu) {
		return true;
	}

	/** Makes the options menu (ActionBarSherlock's onCreateOptionsMenu). */
	public boolean a(d menu) {
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return b(new d(menu)) && super.onPrepareOptionsMenu(menu);
	}

	/** Fills the options menu each time it shows (ActionBarSherlock's onPrepareOptionsMenu): by default onPrepareOptionsMenu(d). */
	public boolean b(d menu) {
		return onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (a(new f(item))) {
			return true;
		}
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return onMenuItemSelected(new f(item)) || super.onOptionsItemSelected(item);
	}

	/** A menu item chosen: by default onOptionsItemSelected(f). */
	public boolean onMenuItemSelected(f item) {
		return onOptionsItemSelected(item) || a(item);
	}

	public boolean onOptionsItemSelected(f item) {
		return false;
	}

	/** Tells the user text: in a toast, and in the top alert, which goes by itself. */
	public void showMessage(String text) {
		showToast(text);
		showTopAlert(0, true, 2000, text);
	}

	/** True for the screens that ask for the toolbar; every screen has the action bar of its theme. */
	public boolean shouldShowToolbar() {
		return false;
	}

	/** An options menu item was chosen (ActionBarSherlock's onOptionsItemSelected); true when handled. */
	public boolean a(f item) {
		return false;
	}

	/** requestWindowFeature (ActionBarSherlock's name). */
	public void a(long featureId) {
		requestWindowFeature((int) featureId);
	}

	/** The action bar (ActionBarSherlock's getSupportActionBar), or null. */
	public ActionBar b() {
		return actionBar;
	}

	/**
	 * Shows title as the screen's title, in the action bar when show is true. It is set as the
	 * Activity sets it, past a screen's own setTitle (which may keep a given title from the page's).
	 */
	public void showTitle(String title, boolean show) {
		super.setTitle(title);
		if (getActionBar() != null) {
			getActionBar().setDisplayShowTitleEnabled(show);
		}
	}

	public BaseActivity getActivity() {
		return this;
	}

	public BaseActivity getContext() {
		return this;
	}

	public BaseActivity getActivityContext() {
		return this;
	}

	public void postDelayed(Runnable runnable, long delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(CharSequence text) {
		showToast(String.valueOf(text));
	}

	/**
	 * Shows text with the icon (0 for none) in the bar at the top of the screen, until
	 * dismissTopAlert or a tap on it; with autoDismiss it goes by itself after duration ms.
	 */
	public void showTopAlert(int icon, boolean autoDismiss, int duration, String text) {
		handler.removeCallbacks(hideTopAlert);
		topAlert.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		topAlert.setText(text);
		topAlert.setVisibility(View.VISIBLE);
		if (autoDismiss) {
			handler.postDelayed(hideTopAlert, duration);
		}
	}

	public void dismissTopAlert() {
		handler.removeCallbacks(hideTopAlert);
		topAlert.setVisibility(View.GONE);
	}

	private final Runnable hideTopAlert = new Runnable() {
		@Override
		public void run() {
			dismissTopAlert();
		}
	};

	/** The same as showTopAlert. */
	public void showLoadingDialog(int icon, boolean autoDismiss, int duration, String text) {
		showTopAlert(icon, autoDismiss, duration, text);
	}

	/** The same as showLoading. */
	public void showLoadingDialog(String text) {
		showLoading(text);
	}

	/** Shows text with the loading icon in the top alert. */
	public void showLoading(String text) {
		showTopAlert(R.drawable.login_ing, false, 0, text);
	}

	/** The same as showLoading. */
	public void showProgress(String text) {
		showLoading(text);
	}

	public View inflate(int layoutId, ViewGroup parent) {
		return getLayoutInflater().inflate(layoutId, parent);
	}

	public View inflateView(int layoutId) {
		return inflate(layoutId, null);
	}

	public View inflateView(int layoutId, ViewGroup parent) {
		return inflate(layoutId, parent);
	}

	public View inflateLayout(int layoutId) {
		return inflate(layoutId, null);
	}

	public Intent createIntent(Class<?> cls) {
		return new Intent(this, cls);
	}

	public Intent buildIntent(Class<?> cls) {
		return new Intent(this, cls);
	}

	public Intent newIntent(Class<?> cls) {
		return new Intent(this, cls);
	}

	/** Starts cls with the intent flags (0 for none) and extras, for a result under requestCode. */
	public void startActiivtyForResult(Class<?> cls, int flags, int requestCode, Bundle extras) {
		Intent intent = new Intent(this, cls);
		if (flags != 0) {
			intent.addFlags(flags);
		}
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivityForResult(intent, requestCode);
	}

	/** After a login: keeps the user of data's Constants.USER_INFO as logged in and goes home. */
	public void startAtyAfterLoginSuccess(Bundle data) {
		AppContext.getInstance().login((UserSession) data.getSerializable(Constants.USER_INFO));
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(data);
		startActivity(intent);
		finish();
	}

	/** The same as shouldShowBack. */
	public boolean isShowBackButton() {
		return false;
	}

	/** Fills the options menu each time it shows (ActionBarSherlock's onPrepareOptionsMenu, under its own name). */
	public boolean onPrepareOptionsMenu(d menu) {
		return true;
	}

	/** Takes away what showProgress showed. */
	public void hideProgress() {
		dismissTopAlert();
	}

	/** The same as dismissTopAlert. */
	public void dismissProgress() {
		dismissTopAlert();
		dismissTopAlert();
	}

	/** The same as loadView, under the name the post detail screen reads. */
	protected LoadView d;

	/** Loads the screen's data: by default loadData, while isLoadEnabled. */
	public void f() {
		if (isLoadEnabled()) {
			loadData();
		}
	}

	/** The screen's layout, under the post detail screen's name; 0 for none. */
	public int g() {
		return 0;
	}

	/** Finds the screen's views, under the post detail screen's name. */
	public void h() {
	}

	/** The same as isSwipeEnabled. */
	public boolean e() {
		return false;
	}

	/** The same as initActionBarViews. */
	protected void a(View actionBarView) {
		initActionBarViews(actionBarView);
	}

	/** The same as inflateLayout. */
	public View c(int layoutId) {
		return inflate(layoutId, null);
	}

	/** The same as inflate. */
	public View a(int layoutId, ViewGroup parent) {
		return inflate(layoutId, parent);
	}

	/** The same as showProgress. */
	public void a(String text) {
		showProgress(text);
	}

	/** The same as showMessage. */
	public void b(String text) {
		showMessage(text);
	}

	/** The same as resetState. */
	public void E() {
		resetState();
	}

	/** Shows the loading text in the top alert. */
	public void showLoadingDialog() {
		showLoading(getString(R.string.loading));
	}
}
