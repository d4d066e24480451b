// Stand-in for ActionBarSherlock's ActionBar (the library is not served; the app calls it by the obfuscated
// names a, c, d, e, f): each call goes to the platform action bar of the activity's window.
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

    /** The view that holds the bar's custom view (the custom view itself when it has no parent), or null. */
    public View b() {
        View custom = bar.getCustomView();
        return custom != null && custom.getParent() instanceof View ? (View) custom.getParent() : custom;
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

    public void hide() {
        bar.hide();
    }

    public void setCustomView(View view, LayoutParams params) {
        a(view, params);
    }

    /** show. */
    public void c() {
        bar.show();
    }
}
