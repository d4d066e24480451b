// Stand-in for ActionBarSherlock's ActionBar (the library is not served; the app calls it by the obfuscated
// names a, d, e, f): each call goes to the platform action bar of the activity's window.
package com.actionbarsherlock.app;

import android.view.View;

public class ActionBar {

    /** The layout of a custom view in the bar. */
    public static class LayoutParams extends android.app.ActionBar.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** getCustomView. */
    public View a() {
        return bar.getCustomView();
    }

    /** setCustomView. */
    public void a(View view, LayoutParams params) {
        bar.setCustomView(view, params);
    }

    /** setDisplayHomeAsUpEnabled. */
    public void a(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled. */
    public void d(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled. */
    public void e(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    /** setDisplayShowCustomEnabled. */
    public void f(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    /** The bar's view that holds its custom view (the custom view itself when not yet placed). */
    public View b() {
        View custom = bar.getCustomView();
        return custom != null && custom.getParent() instanceof View ? (View) custom.getParent() : custom;
    }

    public void hide() {
        bar.hide();
    }
}
