// Stand-in for JPush's JPushInterface (push service, not to be had here; the app calls it by its obfuscated
// name d): it keeps whether push was started and stopped, and no message ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public final class d {

    private static boolean debug;
    private static boolean started;
    private static boolean stopped;
    private static int resumed;

    private d() {
    }

    /** setDebugMode. */
    public static void a(boolean debugMode) {
        debug = debugMode;
    }

    /** init: starts push for this app. */
    public static void a(Context context) {
        started = true;
        stopped = false;
    }

    /** isPushStopped: true until push is started. */
    public static boolean b(Context context) {
        return !started || stopped;
    }

    /** onResume: counts the screens showing, for the service's statistics. */
    public static void c(Context context) {
        resumed++;
    }

    /** onPause. */
    public static void d(Context context) {
        resumed = Math.max(0, resumed - 1);
    }
}
