package com.obvivex.active.base;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.obvivex.active.R;
import com.obvivex.active.http.Configurations;
import com.obvivex.active.util.PreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class ObvivexApplication extends Application {

    public static ObvivexApplication mInstance;

    // 裁剪和压缩后图片的缓存路径
    public static String mCachPicturePath;
    public static String mCachPicturePath2;

    // 屏幕宽高
    public int width;
    public int height;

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
    }

    /**
     * Keeps a changed password where the next start reads the saved one.
     */
    public void setUserPwd(String pwd) {
        PreferenceUtils.getInstence().edit().putString(Constants.USER_PWD, pwd).commit();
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
