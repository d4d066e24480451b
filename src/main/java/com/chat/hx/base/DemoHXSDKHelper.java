package com.chat.hx.base;

import android.content.SharedPreferences;
import android.os.Handler;

import com.obvivex.active.base.StateCodes;
import com.obvivex.active.util.PreferenceUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.obvivex.active.base.ObvivexApplication;

/**
 * 环信 (chat service) helper shared by the app: logging in to the chat service, and logging out,
 * after which the in-memory contact list is emptied.
 */
public class DemoHXSDKHelper {

    private static final DemoHXSDKHelper INSTANCE = new DemoHXSDKHelper();

    private DemoHXSDKHelper() {
    }

    public static DemoHXSDKHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 登录聊天: logs in with the chat account saved at login (HxUm, HxPw); callback then gets
     * StateCodes.HX_LOGIN_SUCCESS, or HX_LOGIN_FAILED with the reason.
     */
    public void login(Handler.Callback callback) {
        final Handler handler = new Handler(callback);
        SharedPreferences prefs = PreferenceUtils.getBaseInfo();
        EMChatManager.getInstance().login(prefs.getString("HxUm", ""), prefs.getString("HxPw", ""), new EMCallBack() {

            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(StateCodes.HX_LOGIN_SUCCESS);
            }

            @Override
            public void onError(int code, String message) {
                handler.obtainMessage(StateCodes.HX_LOGIN_FAILED, message).sendToTarget();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 退出聊天. callback hears the outcome, possibly on another thread than the caller's.
     * @param unbindDeviceToken whether this device stops getting the user's pushes
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMChatManager.getInstance().logout(unbindDeviceToken, new EMCallBack() {

            @Override
            public void onSuccess() {
                ObvivexApplication app = ObvivexApplication.getInstance();
                if (app != null) {
                    app.getNewContactList().clear();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }
}
