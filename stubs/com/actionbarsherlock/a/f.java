// Stand-in for ActionBarSherlock's MenuItem (the library is not served; the app calls it by the obfuscated
// names f, a, b, d, e): wraps the platform menu item.
package com.actionbarsherlock.a;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class f {

    private final Menu menu;
    private MenuItem item;

    public f(MenuItem item) {
        this(null, item);
    }

    /** The item in menu, whose id a(int) can set. */
    public f(Menu menu, MenuItem item) {
        this.menu = menu;
        this.item = item;
    }

    /** getItemId. */
    public int b() {
        return item.getItemId();
    }

    /** The item with the id itemId in its place (a platform item's id is set when it is added). */
    public f a(int itemId) {
        menu.removeItem(item.getItemId());
        item = menu.add(item.getGroupId(), itemId, item.getOrder(), item.getTitle());
        return this;
    }

    /** setIcon. */
    public f b(int iconRes) {
        item.setIcon(iconRes);
        return this;
    }

    /** setShowAsAction. */
    public void e(int actionEnum) {
        item.setShowAsAction(actionEnum);
    }

    /** setTitle. */
    public f c(int titleRes) {
        item.setTitle(titleRes);
        return this;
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
