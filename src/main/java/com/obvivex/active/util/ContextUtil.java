/*
 * Static helpers shared by the screens: pixel conversion, starting activities with optional
 * extras, pressed-state text colours, toasts, a banner size taken from the application's screen
 * width, and showing or hiding the soft keyboard.
 */
package com.obvivex.active.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.view.inputmethod.InputMethodManager;

import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.base.Types;

import java.util.List;

public class ContextUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 10dp at density 1.5
        // gives 15.5, which becomes 15, and 1dp at 2.75 gives 3.25, which becomes 3.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean hasItems(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static void alterActivity(Context context, Class<?> cls) {
        // Passing a null bundle makes the three-argument form skip the extras.
        alterActivity(context, cls, null);
    }

    public static void alterActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void alterActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Text colours: the first colour while pressed, the second otherwise.
     */
    public static ColorStateList createSelector(Context context, int pressedColorId, int normalColorId) {
        // The rows are matched in order, and the empty state set matches every state, so the
        // pressed row must come first or it would never be chosen.
        return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{context.getResources().getColor(pressedColorId, null), context.getResources().getColor(normalColorId, null)});
    }

    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * LayoutParams for a banner as wide as the screen and half as high, of the parent type given
     * by Types (TYPE_LINEARLAYOUT, TYPE_RELATIVELAYOUT, TYPE_FRAMELAYOUT).
     */
    public static ViewGroup.LayoutParams getFilpperLayoutParam(int parentType) {
        int width = ObvivexApplication.getInstance().width;
        // The height is half the width: a width of 1080 gives 540.
        int height = width / 2;
        switch (parentType) {
            case Types.TYPE_RELATIVELAYOUT:
                return new RelativeLayout.LayoutParams(width, height);
            case Types.TYPE_FRAMELAYOUT:
                return new FrameLayout.LayoutParams(width, height);
            // TYPE_LINEARLAYOUT and any value not listed both get LinearLayout params.
            default:
                return new LinearLayout.LayoutParams(width, height);
        }
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the view's window token, so the view must be attached to a window
        // for this to have an effect.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
