// Stand-in for ActionBarSherlock's Menu (the library is not served; the app calls it by the obfuscated names
// d, a, b): wraps the platform menu.
package com.actionbarsherlock.a;

import android.view.Menu;

public class d {

    private final Menu menu;

    public d(Menu menu) {
        this.menu = menu;
    }

    /** add(groupId, itemId, order, title). */
    public f a(int groupId, int itemId, int order, CharSequence title) {
        return new f(menu, menu.add(groupId, itemId, order, title));
    }

    /** add(title). */
    public f a(CharSequence title) {
        return new f(menu, menu.add(title));
    }

    /** add(titleRes). */
    public f a(int titleRes) {
        return new f(menu, menu.add(titleRes));
    }

    /** clear. */
    public void b() {
        menu.clear();
    }
}
