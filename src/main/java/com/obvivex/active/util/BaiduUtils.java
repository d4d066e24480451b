/*
 * Wraps a Baidu LocationClient that polls for position. It stores the latest latitude and
 * longitude in static fields and reports results to the caller's Handler callback as message 134
 * (fix) or 135 (no location). Construct an instance first, then call startLocation, and call
 * closeLocation to stop.
 */
package com.obvivex.active.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduUtils {

	public Handler mHandler;
	public static LocationClient locationClient;
	/**
	 * Double.MIN_VALUE, the smallest positive double, marks that no fix has arrived; both values
	 * are static and shared by all instances.
	 */
	public static double Lat = Double.MIN_VALUE;
	public static double lng = Double.MIN_VALUE;

	public BaiduUtils(Handler.Callback callBack, Context context) {
		mHandler = new Handler(callBack);
		// Each construction replaces the static client that startLocation and closeLocation use.
		locationClient = new LocationClient(context);
	}

	public void startLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setPriority(2);
		option.setProdName("");
		// Requests a fix every 3000 ms, so onReceiveLocation keeps firing until closeLocation
		// stops the client.
		option.setScanSpan(3000);
		option.disableCache(true);
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
		locationClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceivePoi(BDLocation arg0) {
			}

			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					// 135: location failed
					Message msg = mHandler.obtainMessage();
					msg.what = 135;
					msg.sendToTarget();
				} else {
					Lat = location.getLatitude();
					lng = location.getLongitude();
					if (Lat != Double.MIN_VALUE) {
						// 134: location succeeded
						Message msg = mHandler.obtainMessage();
						msg.what = 134;
						msg.sendToTarget();
					}
				}
			}

		});
	}

	public void closeLocation() {
		locationClient.stop();
	}
}
