// Stand-in for ActionBarSherlock's MenuItem (the library is not served; the app calls it by the obfuscated
// names f, a, b, d): wraps the platform menu item.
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

    public f(Menu menu, MenuItem item) {
        this.menu = menu;
        this.item = item;
    }

    /** setActionView. */
    public f a(View view) {
        item.setActionView(view);
        return this;
    }

    /** Gives the item this id (the platform can't change an item's id, so it is added again in its place). */
    public f a(int itemId) {
        MenuItem again = menu.add(item.getGroupId(), itemId, item.getOrder(), item.getTitle());
        menu.removeItem(item.getItemId());
        item = again;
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

    /** getItemId. */
    public int b() {
        return item.getItemId();
    }

    /** setShowAsAction. */
    public void d(int actionEnum) {
        item.setShowAsAction(actionEnum);
    }
}
