/*
 * Runs a combined sign-in and sign-up screen: an auto-scrolling image banner with dot indicators
 * sits above a two-page pager whose page 0 is phone/password login and page 1 is the
 * nickname-and-avatar registration step. Phone login posts the credentials and, on success, stores
 * the phone in AccountDao, which initPages reads back to prefill the field next time. QQ or WEIXIN
 * OAuth goes through UMShareAPI into oauthListener, which keeps the returned map in
 * thirdPartyUserInfo and calls postThirdLogin. A user the server reports as unregistered is moved
 * to the registration page by fillThirdPartyInfo. Submitting registration checks the nickname with
 * the server, then continues either to RegisterSecondStepActivity or back into postThirdLogin.
 */
package com.obvivex.active.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.bean.Account;
import com.obvivex.active.activity.bean.ThirdUserInfo;
import com.obvivex.active.activity.dao.AccountDao;
import com.obvivex.active.activity.task.ImageUploadTask;
import com.obvivex.active.activity.utils.CommonUtils;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ImageLoaderUtils;
import com.obvivex.active.activity.utils.PhoneUtils;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.widget.adapter.BaseListAdapter;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.widget.AutoScrollViewPager;
import com.obvivex.widget.CircleImageView;
import com.obvivex.widget.MeasureViewPager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginOrRegisterActivity extends BaseToolbarActivity implements View.OnClickListener {

	private AutoScrollViewPager bannerPager;
	private MeasureViewPager contentPager;

	/**
	 * Request code used both to launch PhotoExplorerActivity and to recognise its result in
	 * onActivityResult.
	 */
	private int photoRequestCode = 1;

	/**
	 * Three banner images; their count matches pageCount, which the banner listener uses to map
	 * scroll positions to dot indices.
	 */
	private int[] loadingDrawables = new int[] { R.drawable.login_loading1, R.drawable.login_loading2, R.drawable.login_loading3 };

	/**
	 * Index 0 holds the login view and index 1 the registration view, matching the tab colouring
	 * in onPageSelected and the setCurrentItem(1) calls that open registration.
	 */
	private List<View> pageViews = new ArrayList<View>();
	TextView loginTab;
	TextView registerTab;
	private TextView phoneInput;
	private TextView forgetPwdView;
	TextView passwordInput;
	private CheckBox passwordSeeCheck;
	LinearLayout navigationLayout;
	LinearLayout nextStepLayout;

	EditText nameInput;
	CircleImageView photoView;
	/**
	 * File name of the uploaded avatar, set only by the handler's message 200; when null or empty,
	 * ordinary registration cannot proceed.
	 */
	String photoPath = null;
	String photoToken;

	// 三方登录相关
	UMShareAPI shareApi = null;
	/**
	 * 2 for WEIXIN and 1 for QQ or SINA; fillThirdPartyInfo uses it to choose which key names to
	 * read from thirdPartyUserInfo.
	 */
	int loginType;
	/**
	 * Non-null once an OAuth login completes; from then on the avatar is optional in
	 * afterTextChanged and submitRegisterStep, and checkNameRepeat takes the third-party branch.
	 */
	Map thirdPartyUserInfo;
	ThirdUserInfo userInfo;

	int selectedIndex = 0;
	int pageCount = 3;

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissTopAlert();
			switch (msg.what) {
			// Treats msg.obj as a file path and keeps only the text after the last slash, so
			// "/a/b/c.jpg" gives photoPath "c.jpg"; with no slash, lastIndexOf returns -1 and the
			// whole string is kept. The full path is still used to show the image locally.
			case 200:
				String uploadPhotoUrlPre = (String) msg.obj;
				int lastIndex = uploadPhotoUrlPre.lastIndexOf("/");
				photoPath = uploadPhotoUrlPre.substring(lastIndex + 1);
				photoView.setImageURI(Uri.fromFile(new File(uploadPhotoUrlPre)));
				// A chosen avatar makes the next-step button active even before a nickname is
				// typed; submitRegisterStep still rejects an empty name.
				nextStepLayout.setBackgroundResource(R.drawable.blue_circle_five_solid_shap);
				nextStepLayout.setClickable(true);
				break;

			default:
				break;
			}
		}
	};

	private void initBanner() {

		List<Integer> images = new ArrayList<Integer>();
		for (int item : loadingDrawables) {
			images.add(item);
		}
		// The list is built from loadingDrawables in array order, so banner position i shows
		// loadingDrawables[i].
		bannerPager.setBannerAdapter(new DrawableListAdapter(images), true);

		// Auto-scroll timing for the banner, passed as given to AutoScrollViewPager.
		bannerPager.setInterval(5000);
		bannerPager.setDuration(1000);
	}

	private void initPages() {

		// 登录view
		View loginContentView = inflateView(R.layout.layout_login_content);

		phoneInput = (EditText) loginContentView.findViewById(R.id.phone_number);

		forgetPwdView = (TextView) loginContentView.findViewById(R.id.forget_pwd);
		forgetPwdView.setOnClickListener(this);

		AccountDao accountDao = new AccountDao(this);
		// Only the first account returned is used to prefill the phone field; with no stored
		// accounts the field stays blank.
		ArrayList<Account> accounts = accountDao.getAccounts(1);
		if (!CommonUtils.isEmpty(accounts)) {
			phoneInput.setText(accounts.get(0).getPhone());
		}
		// The DAO is opened just for this read and closed straight after, as doLogin also does.
		accountDao.close();
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

		passwordInput = (EditText) loginContentView.findViewById(R.id.login_password);
		passwordSeeCheck = (CheckBox) loginContentView.findViewById(R.id.password_see);
		passwordSeeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Both branches keep the text class and only swap the password variation, so the
				// typed text survives the toggle.
				if (isChecked) {
					passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
		pageViews.add(loginContentView);

		// 注册过程view
		View registerContentView = inflateView(R.layout.layout_register_content);
		nextStepLayout = (LinearLayout) registerContentView.findViewById(R.id.next_step_ll);
		nextStepLayout.setOnClickListener(this);
		nameInput = (EditText) registerContentView.findViewById(R.id.self_name);
		photoView = (CircleImageView) registerContentView.findViewById(R.id.choice_photo);
		// setLayerType exists only from API 11, so older devices skip the software layer for the
		// divider image.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			ImageView line = (ImageView) registerContentView.findViewById(R.id.line);
			line.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
		}

		nameInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (nextStepLayout != null) {
					// The button is enabled only when the name is non-empty and, for ordinary
					// registration, an avatar has been uploaded; a third-party user needs only the
					// name.
					if (StringUtils.isAnyEmpty(new String[] { s.toString() }) || (thirdPartyUserInfo == null && StringUtils.isAnyEmpty(new String[] { photoPath }))) {
						nextStepLayout.setClickable(false);
						nextStepLayout.setBackgroundResource(R.drawable.grey_circle_five_solid_shap);
					} else {
						nextStepLayout.setClickable(true);
						nextStepLayout.setBackgroundResource(R.drawable.blue_circle_five_solid_shap);
					}
				}
			}
		});

		pageViews.add(registerContentView);

		contentPager.setAdapter(new ViewPagerAdapter());
		contentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The selected tab gets the lighter teal (0x23cbc5) and the other the darker one
				// (0x20bcb6).
				if (position == 0) {
					loginTab.setBackgroundColor(Color.rgb(0x23, 0xcb, 0xc5));
					registerTab.setBackgroundColor(Color.rgb(0x20, 0xbc, 0xb6));
				} else {
					loginTab.setBackgroundColor(Color.rgb(0x20, 0xbc, 0xb6));
					registerTab.setBackgroundColor(Color.rgb(0x23, 0xcb, 0xc5));
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	private void updateNavigation(int count, int selectedIndex) {
		if (navigationLayout != null) {
			// Every call clears the dots and rebuilds all count of them, so only the selectedIndex
			// dot shows the selected image.
			navigationLayout.removeAllViews();
		}

		for (int i = 0; i < count; i++) {
			ImageView v = new ImageView(this);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Each dot gets a 10-pixel margin on all four sides.
			params.setMargins(10, 10, 10, 10);
			v.setLayoutParams(params);
			if (selectedIndex == i) {
				v.setImageResource(R.drawable.xuanzhong);
			} else {
				v.setImageResource(R.drawable.noxuanzhong);
			}
			navigationLayout.addView(v, i);
		}
	}

	/**
	 * Serves the two prebuilt views in pageViews instead of inflating per position;
	 * instantiateItem adds the same instance each time and destroyItem only detaches it, so field
	 * references such as nameInput stay valid.
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key object.
			return view == object;
		}
	}

	/**
	 * Banner adapter whose items are drawable resource ids; each page is a plain ImageView showing
	 * one id.
	 */
	private class DrawableListAdapter extends BaseListAdapter<Integer> {

		DrawableListAdapter(List<Integer> dataList) {
			super(dataList);
		}

		@Override
		protected View createView(Context context) {
			return new ImageView(context);
		}

		@Override
		protected void bindView(View view, int position, Integer data) {
			ImageView iv = (ImageView) view;
			iv.setImageResource(data);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded first so the Umeng SDK can complete an OAuth flow started from onClick; the
		// photo branch below runs independently of that.
		shareApi.onActivityResult(requestCode, resultCode, data);
		if (data != null && data.getExtras() != null) {
			// Only result code 8193 for the photo request is handled, and only the first path in
			// "image_list" is used.
			if (resultCode == 8193 && requestCode == photoRequestCode) {
				ArrayList<String> dataList = data.getStringArrayListExtra("image_list");
				if (!CommonUtils.isEmpty(dataList)) {
					if (new File(dataList.get(0)).exists()) {
						// The progress alert is dismissed by the handler when ImageUploadTask
						// reports message 200.
						showTopAlert(R.drawable.login_ing, false, 0, "上传进度：1%");
						ImageUploadTask task = new ImageUploadTask(handler, 200, dataList.get(0));
						task.start();
					} else {
						showToast("图片不小心损坏了，请重新选择");
					}
				}
			}
		}
	}

	/**
	 * 获取七牛token
	 */
	private void fetchUploadToken(final File file) {
		// Requests an upload token; on code "1100" it stores the token in photoToken and passes it
		// with the same file to uploadPhoto, otherwise it shows the server message.
		RequestParams requestParams = new RequestParams();
		HttpUtils.get(this, "http://api.app.example:8088/api/Dic/GetUploadToken", requestParams, new HttpCallback(null, GetUploadTokenResponse.class) {

			@Override
			protected void onSuccess(JSONObject object) {
				super.onSuccess(object);
				GetUploadTokenResponse response = (GetUploadTokenResponse) result;
				if ("1100".equals(response.getCode())) {
					GetUploadTokenResponseBean bean = response.getData();
					photoToken = bean.getToken();
					uploadPhoto(file, photoToken);
				} else {
					showToast("数据获取失败：" + response.getMessage());
				}
			}

			@Override
			protected void onFailure(Throwable e, String err) {
				showTopAlert(com.obvivex.active.activity.R.drawable.request_fail, false, 0, getString(R.string.network_failure) + err + "---" + e.toString());
			}
		});

	}

	/**
	 * 上传文件到七牛
	 */
	private void uploadPhoto(final File file, String token) {

		// Uploads the file under a key from CommonUtils.generateFileKey. On success the key is
		// sent to handler as message 200; on failure a fresh token is fetched, which calls
		// uploadPhoto again with no retry limit.
		UploadManager uploadManager = new UploadManager();
		String key = CommonUtils.generateFileKey();
		uploadManager.put(file, key, token, new UpCompletionHandler() {

			@Override
			public void complete(String uploadKey, ResponseInfo resp, JSONObject response) {
				if (resp.isOK()) {
					Message msg = handler.obtainMessage();
					msg.what = 200;
					msg.obj = uploadKey;
					handler.sendMessage(msg);
				} else {
					// 上传失败，重新获取token
					fetchUploadToken(file);
				}
			}

		}, new UploadOptions(null, null, false, new UpProgressHandler() {

			@Override
			public void progress(String key, double percent) {
			}
		}, null));
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		switch (v.getId()) {
		// The button id and its enclosing layout both lead to the same registration submit.
		case R.id.next_step_btn:
			submitRegisterStep();
			break;
		case R.id.login:
			contentPager.setCurrentItem(0);
			break;
		case R.id.register:
			contentPager.setCurrentItem(1);
			break;
		case R.id.next_step_ll:
			submitRegisterStep();
			break;
		case R.id.forget_pwd: {
			startActivity(new Intent(LoginOrRegisterActivity.this, FindPwdFirstStepActivity.class));
		}
			break;
		case R.id.login_in:
			doLogin();
			break;
		case R.id.qq_login: {
			// Starts OAuth; the outcome arrives asynchronously in oauthListener, and the returned
			// activity result must reach shareApi in onActivityResult.
			shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, oauthListener);
			MobclickAgent.onEvent(LoginOrRegisterActivity.this, "third_login_qq");
		}
			break;
		case R.id.weixin_login: {
			shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, oauthListener);
			MobclickAgent.onEvent(LoginOrRegisterActivity.this, "third_login_weixin");
		}
			break;
		case R.id.choice_photo:
			// The picked image comes back through onActivityResult with photoRequestCode.
			startActivityForResult(new Intent(this, PhotoExplorerActivity.class), photoRequestCode);
			break;
		}
	}

	private void submitRegisterStep() {
		String name = nameInput.getText().toString().trim();
		// Checks run in order: avatar first (skipped for third-party users), then nickname, and
		// only then the server uniqueness check.
		if (thirdPartyUserInfo == null && StringUtils.isAnyEmpty(new String[] { photoPath })) {
			showToast("请上传个萌萌哒的头像吧");
		} else if (StringUtils.isAnyEmpty(new String[] { name })) {
			showToast("请输入您的昵称");
		} else {
			checkNameRepeat(name);
		}
	}

	private void checkNameRepeat(final String name) {
		// Sends the trimmed nickname to the duplicate check.
		RequestParams params = new RequestParams(false);
		params.put("name", name);

		HttpUtils.get(this, "http://api.app.example:8088/api/User/IsRepeat", params, new HttpCallback(getString(R.string.processing), RepeatRequestResponse.class) {

			@Override
			protected void onSuccess(JSONObject object) {
				super.onSuccess(object);
				dismissTopAlert();
				RepeatRequestResponse response = (RepeatRequestResponse) result;
				if ("1100".equals(response.getCode())) {
					if (response.isRepeat()) {// 重复
						showToast("昵称重复,请重新修改昵称");
					} else {
						// 注册
						if (thirdPartyUserInfo == null) {// 普通注册
							Bundle data = new Bundle();
							// The phone is read from the login page's phone field, so whatever is
							// typed there is carried into the second registration step.
							data.putString(Constants.PHONE_NUMBER, phoneInput.getText().toString().trim());
							data.putString(Constants.NAME, name);
							data.putString(Constants.IMAGEID, photoPath);
							startActiivtyForResult(RegisterSecondStepActivity.class, 0, 1, data);
						} else { // 三方登录
							userInfo.setName(name);
							// For third-party users the provider's avatar URL is replaced only
							// when an avatar was uploaded here; the typed nickname always replaces
							// the provider name.
							if (!StringUtils.isAnyEmpty(new String[] { photoPath })) {
								userInfo.setImageUrl(photoPath);
							}
							postThirdLogin();
						}

					}
				} else {
					showToast("数据获取失败：" + response.getMessage());
				}
			}

			@Override
			protected void onFailure(Throwable e, String error) {
				showTopAlert(com.obvivex.active.activity.R.drawable.request_fail, false, 0, getString(R.string.network_failure) + error + "---" + e.toString());
			}
		});
	}

	private UMAuthListener oauthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
			// The raw provider map is kept for postThirdLogin (openid) and fillThirdPartyInfo
			// (name and avatar keys).
			LoginOrRegisterActivity.this.thirdPartyUserInfo = data;
			if (platform == SHARE_MEDIA.WEIXIN) {
				showTopAlert(R.drawable.login_ing, false, 0, "正在请求微信登录");
				loginType = 2;
			} else if (platform == SHARE_MEDIA.QQ) {
				showTopAlert(R.drawable.login_ing, false, 0, "正在请求QQ登录");
				loginType = 1;
			}else if(platform == SHARE_MEDIA.SINA){
				showTopAlert(R.drawable.login_ing, false, 0, "正在请求微博登录");
				loginType = 1;
			}
			// The alert is dismissed straight after it is shown; postThirdLogin runs its own
			// request without a loading alert.
			dismissTopAlert();
			postThirdLogin();
		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
			showToast(getString(R.string.network_fail_notice));
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {
		}
	};

	/**
	 * Listener with empty callbacks.
	 */
	UMAuthListener authInfoListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {
		}
	};

	/**
	 * 发送第三方登录数据
	 */
	final void postThirdLogin() {

		// Precondition: thirdPartyUserInfo must be set, since its "openid" is read directly.
		RequestParams requestParams = new RequestParams(true);
		requestParams.put("ThridOpenId", (String) thirdPartyUserInfo.get("openid"));

		HttpUtils.post(this, "http://api.app.example:8088/api/User/PostLoginThrid", requestParams, new HttpCallback(false, LoginResponse.class) {
			@Override
			protected void onSuccess(JSONObject object) {
				super.onSuccess(object);
				dismissTopAlert();
				LoginResponse response = (LoginResponse) result;
				if ("1100".equals(response.getCode())) {
					LoginResponseBean bean = response.getData();
					if (bean != null) {
						// Status 0 means already registered and goes straight to the post-login
						// screen with IS_THIRD_PARTY_LOGIN true; status 1 opens the registration
						// page; other statuses and a null bean do nothing.
						if (bean.getStatus() == 0) { // 已注册，直接登录
							Bundle data = new Bundle();
							data.putBoolean(Constants.IS_THIRD_PARTY_LOGIN, true);
							data.putSerializable(Constants.USER_INFO, bean.getUserInfo());
							startAtyAfterLoginSuccess(data);
						} else if (bean.getStatus() == 1) {
							fillThirdPartyInfo(); // 显示注册过程
						}
					}

				} else {
					showToast(response.getMessage());
				}
			}

			@Override
			protected void onFailure(Throwable error, String msg) {
				showTopAlert(com.obvivex.active.activity.R.drawable.request_fail, false, 0, getString(R.string.network_failure) + msg + "---" + error.toString());
			}
		});
	}

	final void fillThirdPartyInfo() {
		// A fresh ThirdUserInfo is built per attempt, which checkNameRepeat later edits. With
		// loginType 1 the keys are screen_name and profile_image_url; with 2 they are nickname and
		// headimgurl. Any other value leaves the fields null.
		userInfo = new ThirdUserInfo();
		if (loginType == 1) {
			userInfo.setName((String) thirdPartyUserInfo.get("screen_name"));
			userInfo.setImageUrl((String) thirdPartyUserInfo.get("profile_image_url"));
			userInfo.setOpenId((String) thirdPartyUserInfo.get("openid"));

		} else if (loginType == 2) {
			userInfo.setName((String) thirdPartyUserInfo.get("nickname"));
			userInfo.setImageUrl((String) thirdPartyUserInfo.get("headimgurl"));
			userInfo.setOpenId((String) thirdPartyUserInfo.get("openid"));
		}
		contentPager.setCurrentItem(1);
		ImageLoaderUtils.displayImage(userInfo.getImageUrl(), photoView);
		// Setting the text fires afterTextChanged, which enables the button when the name is
		// non-empty because thirdPartyUserInfo is already set.
		nameInput.setText(userInfo.getName());
		// Forces the active colour even if the provider name was empty; clickability still follows
		// the TextWatcher.
		nextStepLayout.setBackgroundResource(R.drawable.blue_circle_five_solid_shap);

	}
	private void doLogin() {
		final String phoneNumber = phoneInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();

		// The phone is validated before the password, so with both wrong only the phone message
		// shows.
		if (StringUtils.isAnyEmpty(new String[] { phoneNumber }) || !PhoneUtils.isPhoneNumber(phoneNumber)) {
			showToast("请输入正确的手机号");
		} else if (StringUtils.isAnyEmpty(new String[] { password })) {
			showToast("密码不能为空");
		} else {
			showTopAlert(R.drawable.login_ing, false, 0, getString(R.string.logining));
			RequestParams requestParams = new RequestParams(true);
			requestParams.put("Phone", phoneNumber);
			requestParams.put("PassWord", password);
			HttpUtils.post(LoginOrRegisterActivity.this, "http://api.app.example:8088/api/User/PostLogin", requestParams, new HttpCallback(true, LoginResponse.class) {
				protected void onSuccess(JSONObject object) {
					super.onSuccess(object);
					dismissTopAlert();
					LoginResponse response = (LoginResponse) result;
					if ("1100".equals(response.getCode())) {
						LoginResponseBean bean = response.getData();
						if (bean != null) {
							if (bean.getStatus() == 0) { // 登录
								// After a status-0 login the phone is saved once, with an empty
								// second field, so initPages can prefill it next time; other
								// statuses produce no feedback.
								AccountDao accountDao = new AccountDao(LoginOrRegisterActivity.this);
								if (accountDao.isNewAccount(phoneNumber)) {
									accountDao.saveAccount(new Account(phoneNumber, ""));// 保存用户登录账号
								}
								accountDao.close();
								Bundle data = new Bundle();
								data.putBoolean(Constants.IS_THIRD_PARTY_LOGIN, false);
								data.putSerializable(Constants.USER_INFO, bean.getUserInfo());
								startAtyAfterLoginSuccess(data);
							}

						}

					} else {
						showToast(response.getMessage());
					}
				}

				protected void onFailure(Throwable error, String msg) {
					showTopAlert(com.obvivex.active.activity.R.drawable.request_fail, false, 0, getString(R.string.network_failure) + msg + "---" + error.toString());
				}
			});
		}
	}
	@Override
	public void onLoadData() {
		super.onLoadData();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initView() {
		// Created first because onActivityResult and the OAuth clicks rely on shareApi.
		shareApi = UMShareAPI.get(this);
		bannerPager = (AutoScrollViewPager) findViewById(R.id.viewpager);
		initBanner();
		contentPager = (MeasureViewPager) findViewById(R.id.contentViewPager);
		// contentPager must be found before initPages, which sets its adapter. The tab views are
		// only read later, when a page is selected.
		initPages();

		loginTab = (TextView) findViewById(R.id.login);
		registerTab = (TextView) findViewById(R.id.register);

		loginTab.setOnClickListener(this);
		registerTab.setOnClickListener(this);

		navigationLayout = (LinearLayout) findViewById(R.id.navigation);
		updateNavigation(pageCount, selectedIndex);

		bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// The modulo maps any reported banner position onto the three dots, e.g. position
				// 7 gives 7 % 3 = 1.
				selectedIndex = position % pageCount;
				updateNavigation(pageCount, selectedIndex);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
}
