/*
 * Runs the scan loop between the main thread and a decoding thread. The constructor starts the
 * thread and the preview and asks for one frame; the decoding thread answers each frame with
 * success or failure, and each failure asks the camera for the next frame. State is PREVIEW while
 * a frame is out, SUCCESS once a code is found and DONE after quit, which stops the preview, ends
 * the thread's looper and drops results still queued.
 */
package com.obvivex.active.activity.scaned.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obvivex.active.activity.activity.CaptureActivity;
import com.obvivex.active.activity.scaned.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 扫描流程 of the scanner screen: starts the preview, hands one frame at a time to a decoding
 * thread (zxing), asks for the next frame while none holds a code, and gives the first code found,
 * with the frame's picture, to the screen.
 */
public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;
	private static final int QUIT = 4;

	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	private final DecodeThread decodeThread;
	private DecodeStatus state;

	/**
	 * @param formats the kinds of code to look for; null for QR codes
	 * @param hints   more zxing hints, or null
	 * @param charset the text's character set, or null to guess
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public CaptureActivityHandler(CaptureActivity activity, Collection formats, Map hints, String charset, CameraManager cameraManager) {
		this.activity = activity;
		this.cameraManager = cameraManager;
		Map<DecodeHintType, Object> all = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (hints != null) {
			all.putAll(hints);
		}
		// A null or empty formats collection means QR codes only, and any formats entry in hints
		// is overwritten.
		all.put(DecodeHintType.POSSIBLE_FORMATS, formats == null || formats.isEmpty() ? EnumSet.of(BarcodeFormat.QR_CODE) : formats);
		if (charset != null) {
			all.put(DecodeHintType.CHARACTER_SET, charset);
		}
		decodeThread = new DecodeThread(this, cameraManager, all);
		decodeThread.start();
		// SUCCESS is set first because restartPreviewAndDecode requests a frame only from that
		// state.
		state = DecodeStatus.SUCCESS;
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case DECODE_SUCCEEDED:
			state = DecodeStatus.SUCCESS;
			// obj is the array built in decode, with the Result at 0 and the thumbnail bitmap at
			// 1; no new frame is requested here, so scanning pauses.
			Object[] found = (Object[]) message.obj;
			activity.handleDecode((Result) found[0], (Bitmap) found[1], 1f);
			break;
		case DECODE_FAILED:
			state = DecodeStatus.PREVIEW;
			// Requests exactly one more frame, so failures chain frame after frame until a code is
			// found or the preview stops.
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
			break;
		default:
			break;
		}
	}

	public void quit() {
		state = DecodeStatus.DONE;
		cameraManager.stopPreview();
		Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
		try {
			// Waits at most half a second for the looper to end; an interrupt is set again on this
			// thread.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// Drops results the decoding thread sent before it quit, so handleMessage does not act on
		// them after quit.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		if (state == DecodeStatus.SUCCESS) {
			state = DecodeStatus.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
			activity.drawViewfinder();
		}
	}

	/** The thread that decodes frames, with its own looper. */
	private static final class DecodeThread extends Thread {

		private final Handler resultHandler;
		private final CameraManager cameraManager;
		private final MultiFormatReader reader = new MultiFormatReader();
		private final CountDownLatch ready = new CountDownLatch(1);
		private Handler handler;

		DecodeThread(Handler resultHandler, CameraManager cameraManager, Map<DecodeHintType, Object> hints) {
			this.resultHandler = resultHandler;
			this.cameraManager = cameraManager;
			reader.setHints(hints);
		}

		/**
		 * Blocks until run has created handler; if interrupted first, it can return null.
		 */
		Handler getHandler() {
			try {
				ready.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return handler;
		}

		@Override
		public void run() {
			Looper.prepare();
			handler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					if (message.what == DECODE) {
						decode((byte[]) message.obj, message.arg1, message.arg2);
					} else if (message.what == QUIT) {
						Looper.myLooper().quit();
					}
				}
			};
			ready.countDown();
			Looper.loop();
		}

		private void decode(byte[] data, int width, int height) {
			PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
			Result result = null;
			try {
				result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			} catch (ReaderException e) {
				result = null;
			} finally {
				// reset runs whether or not decoding succeeded, so this frame's reader state does
				// not carry into the next.
				reader.reset();
			}
			if (result == null) {
				Message.obtain(resultHandler, DECODE_FAILED).sendToTarget();
				return;
			}
			// The picture is the thumbnail zxing renders from the framing-square crop, not the
			// whole frame.
			Bitmap picture = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight(),
					Bitmap.Config.ARGB_8888);
			Message.obtain(resultHandler, DECODE_SUCCEEDED, new Object[] { result, picture }).sendToTarget();
		}
	}
}
