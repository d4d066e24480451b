// Stand-in for the Meishu ad SDK's TouchPositionListener (an ad service, not served): notes in the ad where it is touched down and up.
package com.meishu.sdk.core.view;

import android.view.MotionEvent;

import com.meishu.sdk.core.ad.BaseAd;

public class TouchPositionListener {

    private final BaseAd<?> ad;

    public TouchPositionListener(BaseAd<?> ad) {
        this.ad = ad;
    }

    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ad.setTouchDown(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ad.setTouchUp(event.getX(), event.getY());
        }
    }
}
