// Stand-in for Umeng's social SDK (QQ/WeChat/Weibo sign-in, a service not to be had here): nobody is ever
// signed in, so each sign-in attempt is answered, on the main thread, as an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException(platform + " is not signed in"));
            }
        });
    }

    /** The sign-in screens' results: none come back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
