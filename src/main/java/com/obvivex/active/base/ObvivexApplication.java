package com.obvivex.active.base;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.chat.hx.domain.User;
import com.obvivex.active.R;
import com.obvivex.active.asyn.CrashLogTask;
import com.obvivex.active.http.Configurations;
import com.obvivex.active.model.CrashLogModel;
import com.obvivex.active.util.PreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObvivexApplication extends Application {

    public static ObvivexApplication mInstance;

    // 裁剪和压缩后图片的缓存路径
    public static String mCachPicturePath;
    public static String mCachPicturePath2;

    // 屏幕宽高
    public int width;
    public int height;

    // 打开着的界面，退出时逐个关闭
    private final List<Activity> mActivities = new ArrayList<Activity>();

    // 聊天联系人
    private final Map<String, User> mContactList = new HashMap<String, User>();

    public static ObvivexApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        mCachPicturePath = new File(getCacheDir(), "clip.jpg").getPath();
        mCachPicturePath2 = getCacheDir().getPath();
        // The server address is the string resource server_url unless the system property
        // server.url names another.
        Configurations.SERVER_URL = System.getProperty("server.url", getString(R.string.server_url));
        Configurations.CHAR_SET = "utf-8";
        Configurations.HTTP_CONN_TIMEOUT = 15000;
        Configurations.HTTP_RECV_TIMEOUT = 15000;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // 崩溃日志: an uncaught exception is sent as the crash log, then handed on to the handler
        // that was there before, which may end the process. The main looper may have stopped with
        // the crash, so the log goes on a thread of its own, waited for a few seconds at most.
        final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            CrashLogTask task = new CrashLogTask();
            task.model = new CrashLogModel();
            task.model.Content = Log.getStackTraceString(ex);
            task.mHandler = new Handler(Looper.getMainLooper());
            try {
                task.executeAndWait(5000);
            } catch (InterruptedException ignored) {
                // handed on at once
            }
            if (before != null) {
                before.uncaughtException(thread, ex);
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 退出: closes every open screen.
     */
    public void exitSystem() {
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            activity.finish();
        }
    }

    public Map<String, User> getNewContactList() {
        return mContactList;
    }

    /**
     * Keeps, where the next start looks for a saved login, a SHA-256 digest of the password, never the password itself.
     */
    public void setUserPwd(String pwd) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pwd.getBytes("UTF-8"));
            PreferenceUtils.getInstence().edit().putString(Constants.USER_PWD, Base64.encodeToString(digest, Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getServerUrl() {
        return Configurations.SERVER_URL;
    }

    private SharedPreferences tokenPrefs() {
        return getSharedPreferences("BaseInfo", 0);
    }

    public String getAccessToken() {
        return tokenPrefs().getString("Token", "");
    }

    public void setAccessToken(String token) {
        tokenPrefs().edit().putString("Token", token).commit();
    }
}
