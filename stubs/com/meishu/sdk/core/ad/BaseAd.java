// Stand-in for the Meishu ad SDK's BaseAd (an ad service, not served): an ad's interaction listener and the touch on it, and the plain placeholder view that the stand-in's ads show.
package com.meishu.sdk.core.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meishu.sdk.core.AdSdk;

public class BaseAd<T> {

    private T interactionListener;
    private float downX, downY, upX, upY;

    public T getInteractionListener() {
        return interactionListener;
    }

    public void setInteractionListener(T interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setTouchDown(float x, float y) {
        downX = x;
        downY = y;
    }

    public void setTouchUp(float x, float y) {
        upX = x;
        upY = y;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public float getUpX() {
        return upX;
    }

    public float getUpY() {
        return upY;
    }

    /**
     * The ad itself: a solid block with the word on it (marked as a test ad when the SDK is set
     * to test) and, with closeText, a control at its top right. Child 0 is the word, child 1 the
     * control.
     */
    protected static FrameLayout placeholder(Context context, String word, int color, View.OnClickListener onClick,
                                             String closeText, View.OnClickListener onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText(AdSdk.getConfig() != null && AdSdk.getConfig().isTest() ? word + "（测试）" : word);
        body.setTextColor(Color.WHITE);
        body.setTextSize(22);
        body.setGravity(Gravity.CENTER);
        body.setBackgroundColor(color);
        body.setOnClickListener(onClick);
        frame.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (closeText != null) {
            TextView close = new TextView(context);
            close.setText(closeText);
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(0x99000000);
            close.setPadding(16, 8, 16, 8);
            close.setOnClickListener(onClose);
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
        return frame;
    }
}
