// Stand-in for ActionBarSherlock's Menu (the library is not served; the app calls it by the obfuscated names
// d, a, b): wraps the platform menu.
package com.actionbarsherlock.a;

import android.view.Menu;
import android.view.View;

public class d {

    private final Menu menu;

    public d(Menu menu) {
        this.menu = menu;
    }

    /** add(groupId, itemId, order, title). */
    public f a(int groupId, int itemId, int order, CharSequence title) {
        return new f(menu, menu.add(groupId, itemId, order, title));
    }

    /** add(title), with an id of its own until f.a(int) gives it one. */
    public f a(CharSequence title) {
        return new f(menu, menu.add(Menu.NONE, View.generateViewId(), Menu.NONE, title));
    }

    /** add(titleRes), with an id of its own until f.a(int) gives it one. */
    public f a(int titleRes) {
        return new f(menu, menu.add(Menu.NONE, View.generateViewId(), Menu.NONE, titleRes));
    }

    /** clear. */
    public void b() {
        menu.clear();
    }
}
