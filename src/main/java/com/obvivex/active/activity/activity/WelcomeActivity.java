/*
 * Shows a splash screen while app setup runs on a background thread, then moves to login or to the
 * home screen. initData records the start time and starts InitTask. InitTask creates the storage
 * root, clears the cache directory on first run, logs device info, initializes ConfigManager and
 * starts an UpdateTask if update info comes back. It then calls onInitFinished, which schedules
 * this activity's run through postDelayed. run chooses the next screen by login state and finishes
 * the splash.
 */
package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.content.Intent;

import com.obvivex.log.Logger;
import com.obvivex.active.activity.AppConfig;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.app.UpdateTask;
import com.obvivex.active.activity.config.ConfigManager;
import com.obvivex.active.activity.data.UpdateInfo;
import com.obvivex.active.activity.utils.DeviceUtils;
import com.obvivex.utils.FileUtils;

public class WelcomeActivity extends BaseToolbarActivity implements Runnable{
	/**
	 * Time in milliseconds when initData began, used to compute how long the splash still has to
	 * stay up.
	 */
	private long startTime;
	
	class InitTask implements Runnable{

		private InitTask(){}

		@Override
		public void run() {
			FileUtils.createDir(AppConfig.StoragePaths.ROOT_DIR);
			AppContext kApp = AppContext.getInstance();
			boolean isFirstRun = kApp.isFirstRun();
			Activity activity = getActivity();
			// On first run the cache directory is emptied; the two branches differ only in that
			// step and in the log text.
			if(isFirstRun){
				FileUtils.clearDir(AppConfig.StoragePaths.CACHE_DIR);
				Logger.info("MainApp", "Application is first run!! DeviceInfo="+DeviceUtils.getDeviceInfo(activity));
			}else{
				Logger.info("MainApp", "Application not is first run!! DeviceInfo="+DeviceUtils.getDeviceInfo(activity));
			}
			ConfigManager.init(activity);
			UpdateInfo response = AppContext.getInstance().getUpdateInfo(true);
			// With no update info, no update task starts and setup goes straight on.
			if(response!=null){
				new UpdateTask(WelcomeActivity.this,response)
				.setListener(new UpdateDialogListener(this))
				.setListener(new UpdateResultListener(this))
				.start();
			}
			WelcomeActivity.this.onInitFinished();
		}
	}
	
	@Override
	public void initViews() {
		
	}
	
	@Override
	public void initData() {
		super.initData();
		startTime = System.currentTimeMillis();
		// Setup runs off the calling thread; this method returns at once.
		new Thread(new InitTask()).start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		cn.jpush.android.api.d.c(WelcomeActivity.this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		cn.jpush.android.api.d.d(WelcomeActivity.this);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_welcome;
	}
	
	// Keeps the welcome screen visible for at least 1600 ms in total.
	final void onInitFinished() {
		// Example: if setup took 400 ms, the delay is 1600 - 400 = 1200 ms; if it took 2000 ms,
		// the value is -400 and is clamped to 0 on the next line.
		long delay = 1600 - (System.currentTimeMillis() - startTime);
		if(delay<0)delay = 0;
		Logger.debug("初始化成功, 初始化用时="+delay);
		postDelayed(this,delay);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Turns off the exit transition when backing out of the splash.
		overridePendingTransition(0, 0);
	}
	
	@Override
	public void run() {
		// Both first-run branches lead to the same screens, so the target depends only on login
		// state; logged-out users get a fade transition.
		boolean isFirstRun = AppContext.getInstance().isFirstRun();
		if(isFirstRun){
			if(!AppContext.getInstance().isLoggedIn()){
				startActivity(new Intent(this, LoginOrRegisterActivity.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}else{
				startActivity(new Intent(this, HomeActivity.class));
			}
		}else{
			if(!AppContext.getInstance().isLoggedIn()){
				startActivity(new Intent(this, LoginOrRegisterActivity.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}else{
				startActivity(new Intent(this, HomeActivity.class));
			}
		}
		// Finishing removes the splash, so backing out of the next screen does not return to it.
		finish();
	}
}
