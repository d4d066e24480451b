/*
 * Takes in MotionEvents, reports whether a drag or scale is active, and forwards gestures to a
 * listener.
 */
package com.obvivex.active.view.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	boolean isDragging();

	void setOnGestureListener(OnGestureListener listener);
}
