// Stand-in for the activity list kept by ActionBarSherlock's activity bases (the library is not served; the
// app calls it by the obfuscated name a_2): a base screen is on the list while it lives; a(cls) finishes
// every listed screen of that class.
package com.actionbarsherlock.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    private static final List<Activity> LIVE = new ArrayList<Activity>();

    private a_2() {
    }

    public static void add(Activity activity) {
        LIVE.add(activity);
    }

    public static void remove(Activity activity) {
        LIVE.remove(activity);
    }

    /** Finishes the live screens of the class. */
    public static void a(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(LIVE)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
