// Stand-in for ActionBarSherlock's MenuItem (the library is not served; the app calls it by the obfuscated
// names f, a, b, c, d, e): wraps the platform menu item.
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

    /** The item under the given id: as the platform item's id is fixed, it is added again with it. */
    public f a(int itemId) {
        menu.removeItem(item.getItemId());
        item = menu.add(item.getGroupId(), itemId, item.getOrder(), item.getTitle());
        return this;
    }

    /** setTitle. */
    public f a(CharSequence title) {
        item.setTitle(title);
        return this;
    }

    /** setVisible. */
    public f a(boolean visible) {
        item.setVisible(visible);
        return this;
    }

    /** setIcon. */
    public f b(int iconRes) {
        item.setIcon(iconRes);
        return this;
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

    /** setShowAsAction. */
    public f e(int actionEnum) {
        item.setShowAsAction(actionEnum);
        return this;
    }
}
