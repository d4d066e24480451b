// Stand-in for ShareSDK's Platform (social sign-in service, not served): no account is ever signed in,
// and asking for the user reports an error to the listener.
package cn.sharesdk.framework;

import android.content.Context;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public boolean isValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(getName() + " sign-in is not available"));
        }
    }

    /** The signed-in user's details; empty, since nobody signs in here. */
    public static class PlatformDb {
        public String getUserId() {
            return null;
        }

        public String getUserName() {
            return null;
        }

        public String getUserGender() {
            return null;
        }

        public String getUserIcon() {
            return null;
        }
    }
}
