package com.obvivex.active.activity.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.obvivex.active.activity.utils.LocationHelper;

import java.util.Locale;

/**
 * Where the post is written: located, the place ("longitude,latitude") and its shown address
 * are kept for the post; not located, the place row says so and offers locating again.
 */
class LocationCallback implements Handler.Callback {

	private final SendPostActivity activity;

	LocationCallback(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == LocationHelper.LOCATED) {
			BDLocation location = (BDLocation) msg.obj;
			activity.location = location.getLongitude() + "," + location.getLatitude();
			activity.address = String.format(Locale.CHINA, "东经%.4f 北纬%.4f", location.getLongitude(),
					location.getLatitude());
			show(activity.address);
			return true;
		}
		if (msg.what == LocationHelper.FAILED) {
			activity.address = null;
			activity.location = null;
			show("定位失败，点击重试");
			activity.addressView.setCompoundDrawables(activity.addressView.getCompoundDrawables()[0], null, null, null);
			activity.addressView2.setCompoundDrawables(activity.addressView2.getCompoundDrawables()[0], null, null, null);
			return true;
		}
		return false;
	}

	private void show(String text) {
		for (TextView view : new TextView[] { activity.addressView, activity.addressView2 }) {
			view.setText(text);
		}
	}
}
