package com.chat.hx.base;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.obvivex.active.base.ObvivexApplication;

/**
 * 环信 (chat service) helper shared by the app: logging out of the chat service, after which the
 * in-memory contact list is emptied.
 */
public class DemoHXSDKHelper {

    private static final DemoHXSDKHelper INSTANCE = new DemoHXSDKHelper();

    private DemoHXSDKHelper() {
    }

    public static DemoHXSDKHelper getInstance() {
        return INSTANCE;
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
