/*
 * Settings and about screen: onCreate binds seven rows to click listeners that dispatch by view
 * id, and shows the installed version name in mVersion. Clicks open feedback, the about screen or
 * password change, run a Umeng update check, or ask to log out. The update listener reports its
 * result in a toast and in the version label. Logout goes through a confirm dialog and then the
 * chat SDK helper; on success it blanks the saved password, calls exitSystem and opens the login
 * screen. As a Handler.Callback, handleMessage shows toasts and cancels notifications.
 */
package com.obvivex.active.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.hx.base.DemoHXSDKHelper;
import com.easemob.EMCallBack;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SetAboutcitivity extends BaseActivity implements Handler.Callback{
	
	/**
	 * Codes compared with msg.what in handleMessage; only MSG_TOAST and MSG_CANCEL_NOTIFY have a
	 * case there, any other code is accepted and ignored.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	private RelativeLayout mAfentBack,mUpdateVersion,mYaoqing,mExist,mGuanyuRL,mModifyPwd,mObvivex_talkRl;
	private TextView mVersion;
	private FeedbackAgent mAgent;
	/**
	 * Copied from the launching intent's request extra in onCreate; 0 when the extra is absent.
	 */
	private int mRequestCode;

	@Override
	public void LoadingData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_about_set;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAfentBack=(RelativeLayout) findViewById(R.id.AfentBack);
		mUpdateVersion=(RelativeLayout) findViewById(R.id.UpdateVersion);
		mYaoqing=(RelativeLayout) findViewById(R.id.yaoqing);
		mExist=(RelativeLayout) findViewById(R.id.exist);
		mModifyPwd = (RelativeLayout) findViewById(R.id.modifyPwd);
		mObvivex_talkRl = (RelativeLayout) findViewById(R.id.obvivex_talkRl);
		
		// Each row gets its own myOnClickListener instance; the instances hold no state, so they
		// all behave the same and branch on the clicked view's id.
		mAfentBack.setOnClickListener(new myOnClickListener());
		mUpdateVersion.setOnClickListener(new myOnClickListener());
		mExist.setOnClickListener(new myOnClickListener());
		mModifyPwd.setOnClickListener(new myOnClickListener());

		mVersion=(TextView) findViewById(R.id.banben);
		// The label is the this_version text followed directly by the version name with no
		// separator, e.g. the prefix then 2.3.
		mVersion.setText(getString(R.string.this_version)+getAppVersionName());
		mGuanyuRL=(RelativeLayout) findViewById(R.id.guanyuRL);
		mGuanyuRL.setOnClickListener(new myOnClickListener());
		mYaoqing.setOnClickListener(new myOnClickListener());
		mObvivex_talkRl.setOnClickListener(new myOnClickListener());
			
		mRequestCode = getIntent().getIntExtra("request", 0);
		// Only a request extra of exactly 14 hides the talk row; a missing extra defaults to 0 and
		// keeps it visible.
		if (mRequestCode == 14) {
			mObvivex_talkRl.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * 软件内部员动监听器
	 */
	public class myOnClickListener implements android.view.View.OnClickListener{

		@Override
		public void onClick(View v) {
			// One switch on the clicked row's id serves every row; a row with no matching case,
			// such as yaoqing, does nothing.
			switch(v.getId()){
			case R.id.obvivex_talkRl:
				showToast("开发中，敬请期待...");
				break;
			case R.id.modifyPwd:
				ContextUtil.alterActivity(SetAboutcitivity.this, ModifyPasswordActivity.class);
				break;
			case R.id.UpdateVersion:
				 // The progress dialog stays up until the listener below receives a status; each
				 // handled status dismisses it before reporting.
				 showProgressDialog(getString(R.string.checking_the_new_version));
				                 UmengUpdateAgent.forceUpdate(SetAboutcitivity.this);
				                 // Auto popup is off, so the listener decides what to show; when a
				                 // newer version exists it opens the update dialog itself with the
				                 // returned info.
				                 UmengUpdateAgent.setUpdateAutoPopup(false);
				                 UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {             
				                     @Override
				                     public void onUpdateReturned(int updateStatus,
				                             UpdateResponse updateInfo) {
				                         // Statuses 1 to 3 put the toast's text into the version
				                         // label too, so after such a check the label no longer
				                         // shows the version number.
				                         switch (updateStatus) {
				                         case 0: // has update
				                        	 dismissProgressDialog();
				                             UmengUpdateAgent.showUpdateDialog(SetAboutcitivity.this, 
				                                     updateInfo);        
				                             break;
				                         case 1: // has no updates
				                        	 dismissProgressDialog();
				                        	 showToast(getString(R.string.last_version));
				                        	 mVersion.setText(getString(R.string.last_version));
				                             break;
				                         case 2: // none wifi
				                        	 dismissProgressDialog();
				                        	 showToast(getString(R.string.load_wifi_only));
				                        	 mVersion.setText(getString(R.string.load_wifi_only));
				                             break;
				                         case 3: // time out
				                        	 dismissProgressDialog();
				                        	 showToast(getString(R.string.check_out_of_time));
				                        	 mVersion.setText(getString(R.string.check_out_of_time));
				                             break;
				                         }
				                     }
				                 });
				break;
			case R.id.AfentBack:
				// A new FeedbackAgent is made on each click; the welcome text is set before the
				// feedback screen starts, and sync runs after starting it.
				mAgent = new FeedbackAgent(SetAboutcitivity.this);
				mAgent.setWelcomeInfo(getString(R.string.welcom));
	            mAgent.startFeedbackActivity();       
	            mAgent.sync();
				break;
			case R.id.guanyuRL:
				Bundle bundle = new Bundle();  
				// The about screen receives the same version text used in the label, under the key
				// version.
				bundle.putString("version",getAppVersionName().toString());
				ContextUtil.alterActivity(SetAboutcitivity.this,AbuotUsAactivity.class,bundle);
				break;
			case R.id.exist:
				// Confirm dialog with both OK and cancel buttons; only OK logs out, and it
				// dismisses this dialog right after logout starts, leaving logout's own progress
				// dialog on screen.
				new BaseDialog(SetAboutcitivity.this, false, getString(R.string.logout_note), getString(R.string.do_sure_logout)){

					@Override
					public boolean hasOkBt() {
						return true;
					}

					@Override
					public boolean hasCancelBt() {
						return true;
					}

					@Override
					public void okListener() {
						logout();
						dismiss();
					}

					@Override
					public void cancelListener() {
						dismiss();
					}
				}.show();
				break;
			}
		}
		
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TOAST:
			// String.valueOf turns a null obj into the text null rather than throwing.
			String s = String.valueOf(msg.obj);
			Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
			break;

		case MSG_CANCEL_NOTIFY:
			// Expects obj to be a NotificationManager and arg1 the id of the notification to
			// cancel; a null manager is skipped.
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
			break;
		default:
			break;
		}
		return true;
	}
	/**
	 * unbind devicetokens
	 */
	void logout() {
		// Touches outside do not cancel it, so the user waits for the logout result; both
		// callbacks dismiss it.
		final ProgressDialog pd = new ProgressDialog(this);
		String st = getResources().getString(R.string.Are_logged_out);
		pd.setMessage(st);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		// The callbacks wrap their work in runOnUiThread, since dismissing dialogs, showing toasts
		// and starting activities belong on the main thread.
		DemoHXSDKHelper.getInstance().logout(true, new EMCallBack() {
			
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						pd.dismiss();
						// Only the stored password is reset, to the empty string; commit writes it
						// synchronously before exitSystem runs.
						PreferenceUtils.getInstence().edit().putString(Constants.USER_PWD, "").commit();
						// show login screen
						ObvivexApplication.getInstance().exitSystem();
						// This screen is finished and the login screen started after exitSystem,
						// so the user lands on login rather than back here.
						SetAboutcitivity.this.finish();
						startActivity(new Intent(SetAboutcitivity.this, LoginActivity.class));
						
					}
				});
			}
			
			@Override
			public void onProgress(int progress, String status) {
				
			}
			
			@Override
			public void onError(int code, String message) {
				runOnUiThread(new Runnable() {
					public void run() {
						// On failure the user stays on this screen and sees a fixed English toast.
						pd.dismiss();
						Toast.makeText(SetAboutcitivity.this, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	/**
	 * Looks the version up for the running package. A null or empty versionName becomes the
	 * click_check_version text; if the lookup throws, the empty string is returned, so the result
	 * is never null.
	 */
	private String getAppVersionName() {
        String versionName = "";
        try {
            PackageInfo pi = getApplicationContext().getPackageManager()
        		.getPackageInfo(getPackageName(), 0);		
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName)) {
            	versionName = getString(R.string.click_check_version);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return versionName;
    }
}
