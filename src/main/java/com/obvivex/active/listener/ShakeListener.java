/*
 * Samples the accelerometer at game rate and compares each reading with the last kept one, taken
 * at least 70 ms earlier. When the change per millisecond, scaled by 10000, reaches 3000, it
 * reports a shake. start is ignored while already registered.
 */
package com.obvivex.active.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇监听: listens to the accelerometer between start and stop and calls OnShakeListener when
 * the phone is shaken hard enough.
 */
public class ShakeListener implements SensorEventListener {

	/** 摇一摇的回调 */
	public interface OnShakeListener {
		void onShake();
	}

	/** 速度阈值，达到时算作摇动 */
	private static final int SPEED_SHRESHOLD = 3000;
	/** 两次检测的最短间隔 (ms) */
	private static final int UPTATE_INTERVAL_TIME = 70;

	private final Context mContext;
	private SensorManager mSensorManager;
	private OnShakeListener mOnShakeListener;
	private boolean mStarted;

	private float mLastX;
	private float mLastY;
	private float mLastZ;
	private long mLastUpdateTime;

	public ShakeListener(Context context) {
		mContext = context;
	}

	/** 开始监听 */
	public void start() {
		if (mStarted) {
			return;
		}
		mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		if (mSensorManager == null) {
			return;
		}
		Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			// Zero marks the next reading as the first, so a baseline from before a stop is never
			// compared.
			mLastUpdateTime = 0;
			// mStarted holds the registration result, so a failed registration lets start be tried
			// again.
			mStarted = mSensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/** 停止监听 */
	public void stop() {
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		mStarted = false;
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mOnShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long interval = now - mLastUpdateTime;
		// Readings closer than 70 ms to the last kept one are dropped without updating the
		// baseline.
		if (interval < UPTATE_INTERVAL_TIME) {
			return;
		}
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		boolean first = mLastUpdateTime == 0;
		float dx = x - mLastX;
		float dy = y - mLastY;
		float dz = z - mLastZ;
		mLastUpdateTime = now;
		mLastX = x;
		mLastY = y;
		mLastZ = z;
		if (first) {
			return;
		}
		// 加速度变化的速度
		double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
		// Worked example: a change of (3, 0, 4) has length 5, and over 100 ms it gives 5 / 100 *
		// 10000 = 500, below 3000. The same change within 100 ms needs a length of 30 to count.
		if (speed >= SPEED_SHRESHOLD && mOnShakeListener != null) {
			mOnShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
