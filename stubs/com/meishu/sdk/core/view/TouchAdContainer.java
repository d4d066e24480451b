// Stand-in for the Meishu ad SDK's TouchAdContainer (an ad service, not served): a frame around an ad that tells its TouchPositionListener of each touch, without taking it.
package com.meishu.sdk.core.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchAdContainer extends FrameLayout {

    private TouchPositionListener listener;

    public TouchAdContainer(Context context) {
        super(context);
    }

    public void setTouchPositionListener(TouchPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onTouch(event);
        }
        return false;
    }
}
