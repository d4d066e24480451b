/*
 * Paints the scanner overlay from the camera manager's framing square: four dim bands around it,
 * an L-shaped mark at each corner and a bar that steps down 5 px per draw and wraps to the top.
 * Each draw schedules a redraw of the square after 30 ms, so the bar keeps moving.
 */
package com.obvivex.active.activity.scaned.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.obvivex.active.activity.scaned.camera.CameraManager;

/**
 * 取景框 over the camera preview: dims all but the framing square, which gets corners and a
 * scanning line moving down it.
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 30L;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CameraManager cameraManager;
	private int lineOffset;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	/** Draws again from a clean frame. */
	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Until setCameraManager is called, nothing is drawn and no redraw is scheduled.
		if (cameraManager == null) {
			return;
		}
		Rect frame = cameraManager.getFramingRect();
		int width = getWidth();
		int height = getHeight();
		// Alpha 0x60 dims the preview outside the square while leaving it visible.
		paint.setColor(Color.argb(0x60, 0, 0, 0));
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setColor(Color.rgb(0x23, 0xcb, 0xc5));
		// Each corner mark is two bars a tenth of the square's width long and 6 px thick; for a
		// 400 px square, 40 by 6.
		int corner = frame.width() / 10;
		int thick = 6;
		canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
		canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
		canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
		canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
		canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
		// Math.max keeps the modulo from dividing by zero for an empty square; with height 400 the
		// offset runs 5, 10, … 395, then 0.
		lineOffset = (lineOffset + 5) % Math.max(1, frame.height());
		canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick, frame.top + lineOffset + 3, paint);
		// Only the square is redrawn on each frame of the animation.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}
}
