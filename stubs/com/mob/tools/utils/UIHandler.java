// Stand-in for MobTech's UIHandler (mob tools, not served): delivers a message to a callback on the main thread.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class UIHandler {

    private UIHandler() {
    }

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        Message copy = Message.obtain(new Handler(Looper.getMainLooper(), callback));
        copy.copyFrom(msg);
        return copy.getTarget().sendMessage(copy);
    }

    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
