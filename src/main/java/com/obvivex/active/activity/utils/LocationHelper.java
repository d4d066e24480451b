/*
 * Wraps Baidu's LocationClient for a single fix. The constructor turns GPS on, asks for bd09ll
 * coordinates and registers this object as the listener. start then requests a fix, and each
 * report stops the client and posts LOCATED or FAILED to a Handler built on the caller's callback.
 */
package com.obvivex.active.activity.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位: asks Baidu's location client for one fix and tells the callback with a message,
 * LOCATED with the BDLocation as obj, or FAILED.
 */
public class LocationHelper implements BDLocationListener {

	public static final int LOCATED = 134;
	public static final int FAILED = 135;

	private final Handler handler;
	private final LocationClient client;

	public LocationHelper(Handler.Callback callback, Context context) {
		// The Handler binds to the constructing thread's Looper, so the callback runs on that
		// thread; that thread must have a Looper.
		handler = new Handler(callback);
		client = new LocationClient(context.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		client.setLocOption(option);
		client.registerLocationListener(this);
	}

	public void start() {
		client.start();
		client.requestLocation();
	}

	public void stop() {
		client.stop();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Stopping on every report keeps this to one fix; start must be called again to get
		// another.
		client.stop();
		// A null location, or a latitude of Double.MIN_VALUE, is reported as FAILED with no obj.
		if (location == null || location.getLatitude() == Double.MIN_VALUE) {
			handler.obtainMessage(FAILED).sendToTarget();
		} else {
			handler.obtainMessage(LOCATED, location).sendToTarget();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
