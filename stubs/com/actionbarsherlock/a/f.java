// Stand-in for ActionBarSherlock's MenuItem (the library is not served; the app calls it by the obfuscated
// names f, a, d): wraps the platform menu item.
package com.actionbarsherlock.a;

import android.view.MenuItem;
import android.view.View;

public class f {

    private final MenuItem item;

    public f(MenuItem item) {
        this.item = item;
    }

    /** setActionView. */
    public f a(View view) {
        item.setActionView(view);
        return this;
    }

    /** setShowAsAction. */
    public void d(int actionEnum) {
        item.setShowAsAction(actionEnum);
    }
}
