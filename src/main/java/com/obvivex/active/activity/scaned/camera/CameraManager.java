package com.obvivex.active.activity.scaned.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机: opens the back camera onto the preview surface, hands single preview frames to a handler,
 * and knows the framing square (5/8 of the screen's shorter side, centred) in which codes are
 * looked for.
 */
public final class CameraManager {

	private final Context context;
	private Camera camera;
	private Point previewSize;
	private boolean previewing;
	private Rect framingRect;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void open(SurfaceHolder holder) throws IOException {
		Camera opened = Camera.open();
		if (opened == null) {
			throw new IOException("no camera");
		}
		try {
			opened.setPreviewDisplay(holder);
		} catch (IOException e) {
			opened.release();
			throw e;
		}
		Camera.Size size = opened.getParameters().getPreviewSize();
		previewSize = new Point(size.width, size.height);
		camera = opened;
	}

	public synchronized void close() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** The next preview frame goes to handler as message what, with arg1, arg2 its size and obj its data. */
	public synchronized void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera c) {
					handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget();
				}
			});
		}
	}

	/** The framing square, in screen pixels. */
	public synchronized Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
			int left = (dm.widthPixels - side) / 2;
			int top = (dm.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/** The part of a preview frame of the given size inside the framing square. */
	public synchronized PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Rect screen = getFramingRect();
		Rect rect = new Rect(screen.left * width / dm.widthPixels, screen.top * height / dm.heightPixels,
				screen.right * width / dm.widthPixels, screen.bottom * height / dm.heightPixels);
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
	}
}
