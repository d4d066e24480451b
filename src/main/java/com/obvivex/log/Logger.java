/*
 * Writes to android.util.Log. e and w take a Class (its simple name) or any other object as the
 * tag, join every non-Throwable part with no separator, and pass the first Throwable as the logged
 * exception.
 */
package com.obvivex.log;

import android.util.Log;

/**
 * 日志: the tag is a class or a text; the message parts are joined, a Throwable among them is
 * logged with its stack.
 */
public final class Logger {

    private static final String TAG = "Obvivex";

    private Logger() {
    }

    public static void e(Object tag, Object... msgs) {
        Log.e(tag(tag), join(msgs), throwable(msgs));
    }

    public static void w(Object tag, Object... msgs) {
        Log.w(tag(tag), join(msgs), throwable(msgs));
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    private static String tag(Object tag) {
        return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
    }

    private static String join(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object m : msgs) {
            if (!(m instanceof Throwable)) {
                // e(Foo.class, "id=", 5, ex) logs "id=5" under tag "Foo" with the stack of ex.
                sb.append(m);
            }
        }
        return sb.toString();
    }

    private static Throwable throwable(Object... msgs) {
        for (Object m : msgs) {
            if (m instanceof Throwable) {
                // Only the first Throwable is logged; any later ones are left out of both the
                // message and the stack.
                return (Throwable) m;
            }
        }
        return null;
    }
}
