/*
 * Sets up the application process. attachBaseContext installs MultiDex. onCreate then gives
 * WebView its own data directory in any process other than the main one, turns off WebView
 * debugging, starts the ad SDK with test and debug flags from Configs, and starts Bugly.
 * startActivity on the application context always adds FLAG_ACTIVITY_NEW_TASK.
 * setMinSplashInterval holds the logic that shows SplashActivity again when the app returns after
 * a long absence.
 */
package com.torvolio.ad.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.torvolio.ad.SplashActivity;
import com.torvolio.ad.config.Configs;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.util.List;

public class FnApplication extends Application {
    private static final String MainProcessName = "com.torvolio.ad";
    /**
     * 1000 * 60 * 3 = 180000 ms, which is three minutes.
     */
    private static final long MIN_SPLASH_INTERVAL = 1000 * 60 * 3;
    private static final String umAppkey = "YOUR_UMENG_APP_KEY";

    @Override
    public void startActivity(Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the process creates any WebView, because setDataDirectorySuffix throws
        // once WebView is in use.
        webviewSetPath(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            /**
             * 关闭WebView调试
             */
            android.webkit.WebView.setWebContentsDebuggingEnabled(false);
        }

        // One build flag drives both test mode and debug logging in the SDK.
        Boolean isAdDebug = Configs.isAdDebug;
        AdSdk.init(this, new MSAdConfig.Builder()
                .appId(Configs.APP_ID)
                .isTest(isAdDebug)
                .enableDebug(isAdDebug)
                .downloadConfirm(0)
                .build());
        Bugly.init(getApplicationContext(), Configs.Bugly_Id, false);
        // 1000 * 5 = 5000 ms of delay before Bugly's upgrade module starts.
        Beta.initDelay = 1000 * 5;

    }


    public void webviewSetPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            // Android P and later forbid several processes from sharing one WebView data
            // directory, so each non-main process gets a suffix named after itself.
            if (!MainProcessName.equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Finds the current process by matching Process.myPid() against the running processes; returns
     * null for a null context or when no entry matches.
     */
    public String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Secondary dex files must be installed here, before any class in them is loaded.
        super.attachBaseContext(base);
        /**
         * 启用多dex支持
         */
        MultiDex.install(base);
    }


    private void setMinSplashInterval(final long minSplashInterval) {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int activityCount = 0;
            private long leaveTime = 0;

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // activityCount++ compares the old value, so this fires only on the first visible
                // activity. Example: leaving at t and returning at t + 200000 ms gives at least
                // 180000 and opens the splash, while t + 60000 does not. leaveTime starts at 0, so
                // the first launch also qualifies unless it is the splash itself.
                if (activityCount++ == 0 && System.currentTimeMillis() - leaveTime >= minSplashInterval && !(activity instanceof SplashActivity)) {
                    Intent intent = new Intent(activity, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The leave time is recorded only when the last started activity stops.
                if (--activityCount == 0) {
                    leaveTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }
}
