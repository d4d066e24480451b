/*
 * Broadcast receiver whose onReceive takes no action for any intent it is given.
 */
package com.obvivex.active.recive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义广播接收者
 */
public class MyUpdateBroadcastReceiver extends  BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
