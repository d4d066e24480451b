/*
 * Runs a camera barcode scan and returns the decoded text to the caller. onResume creates a new
 * CameraManager, then either opens the camera at once, if the preview surface survived a pause, or
 * registers for surfaceCreated to do it later. initCamera opens the camera and starts
 * CaptureActivityHandler; the hasSurface flag decides which path runs. onPause stops the handler,
 * then the timer, the beep and the camera, in that order. handleDecode finishes the activity with
 * RESULT_OK and a "result" extra only for live scans.
 */
package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager.LayoutParams;

import com.google.zxing.Result;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.scaned.android.BeepManager;
import com.obvivex.active.activity.scaned.android.CaptureActivityHandler;
import com.obvivex.active.activity.scaned.android.DecodeStatus;
import com.obvivex.active.activity.scaned.android.FinishListener;
import com.obvivex.active.activity.scaned.android.InactivityTimer;
import com.obvivex.active.activity.scaned.camera.CameraManager;
import com.obvivex.active.activity.scaned.view.ViewfinderView;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * 扫描二维码 封装在文件夹scaned中
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

	private static final String TAG = CaptureActivity.class.getSimpleName();

	private CameraManager cameraManager;
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume and onPause both branch on it.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private DecodeStatus decodeStatus;
	//需要扫描二维码的类型
	private Collection decodeFormats;
	@SuppressWarnings("rawtypes")
	private Map decodeHints;
	private String characterSet;

	@Override
	public void initComponents() {
		super.initComponents();
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_capture;
	}

	@Override
	public void initViews() {
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}
	@Override
	protected void onDestroy() {
		// The timer is shut down only here; onPause just pauses it.
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The handler is stopped and cleared before the camera closes, so decoding ends before the
		// camera is released and the next resume can build a new handler.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.close();
		// Without a surface, the callback registered in onResume is still attached. Removing it
		// keeps a late surfaceCreated from opening the camera while the activity is paused.
		if (!hasSurface) {
			SurfaceView preview = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = preview.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();

		// A new CameraManager is made on every resume because onPause closed the previous one, and
		// the viewfinder must be given this same instance.
		cameraManager = new CameraManager(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		viewfinderView.setCameraManager(cameraManager);

		// Cleared so that initCamera constructs a new handler for this resume.
		handler = null;

		SurfaceView preview = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = preview.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
		}

		beepManager.prepare();
		inactivityTimer.onResume();

		decodeStatus = DecodeStatus.NONE;
		decodeFormats = null;
		characterSet = null;
	}
	/**
	 * Returns the decoded text to the caller when the result comes from a
	 * live scan.
	 * @param rawResult The contents of the barcode.
	 * @param barcode The bitmap of the decoded camera data, or null.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
		inactivityTimer.onActivity();
		// A non-null bitmap marks a live camera decode. With null, the method only records
		// activity and does nothing else.
		boolean fromLiveScan = (barcode != null);
		if (fromLiveScan) {
			beepManager.playBeep();
			// The launching Intent is reused as the result data, so the caller gets its own extras
			// back along with "result".
			Intent data = getIntent();
			data.putExtra("result", rawResult.getText());
			setResult(Activity.RESULT_OK, data);
			this.finish();
		}
	}

	/**
	 * Initializes the camera and starts the handler to begin decoding.
	 * @param surfaceHolder The surface object which the camera will draw
	 *            preview frames into.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		// A null holder throws, unlike the camera failures below, which show a dialog instead.
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// Returns early if the camera is already open, so a repeated surfaceCreated or resume
		// neither reopens it nor builds a second handler.
		if (cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager.open(surfaceHolder);
			if (handler == null) {
				handler = new CaptureActivityHandler(this, decodeFormats,
						decodeHints, characterSet, cameraManager);
			}
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			displayFrameworkBugMessage();

		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			displayFrameworkBugMessage();
		}
	}
	private void displayFrameworkBugMessage() {
		// camera error
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(getString(R.string.bottom_wrong));
		builder.setPositiveButton(R.string.confirm, new FinishListener(this));
		builder.setOnCancelListener(new FinishListener(this));
		builder.show();
	}
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}
	public Handler getHandler() {
		return handler;
	}
	public CameraManager getCameraManager() {
		return cameraManager;
	}
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first surfaceCreated after a destroy triggers initCamera.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

}
