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

    public f(Menu menu, MenuItem item) {
        this.menu = menu;
        this.item = item;
    }

    /** The item's id, which the platform sets when the item is added: the item is added again with it. */
    public f a(int itemId) {
        menu.removeItem(item.getItemId());
        item = menu.add(item.getGroupId(), itemId, item.getOrder(), item.getTitle());
        return this;
    }

    /** getItemId. */
    public int b() {
        return item.getItemId();
    }

    /** setIcon. */
    public f b(int iconRes) {
        item.setIcon(iconRes);
        return this;
    }

    /** setVisible. */
    public f a(boolean visible) {
        item.setVisible(visible);
        return this;
    }

    /** setShowAsActionFlags. */
    public f e(int actionEnum) {
        item.setShowAsActionFlags(actionEnum);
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
