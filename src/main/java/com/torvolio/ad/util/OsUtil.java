/*
 * Reads device identifiers: a MAC address text taken from the network interfaces, and a device id
 * from ANDROID_ID or from a UUID saved once in private preferences. The MAC is returned directly,
 * while the id is handed over as a message on the main thread.
 */
package com.torvolio.ad.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备信息
 */
public class OsUtil {
    /**
     * 系统不给出MAC时的值
     */
    public static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    /**
     * 设备MAC地址：优先wlan0，否则第一个有硬件地址的网卡
     */
    public static String getMac() {
        String first = null;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = ni.getHardwareAddress();
                if (ni.isLoopback() || address == null || address.length != 6) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    // Each byte becomes two lowercase hex digits joined by colons, so a six-byte
                    // address gives 17 characters.
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                if ("wlan0".equals(ni.getName())) {
                    return sb.toString();
                }
                if (first == null) {
                    first = sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure while listing interfaces keeps whatever was found before it; with nothing
        // found, the fixed UNKNOWN_MAC text is returned.
        return first == null ? UNKNOWN_MAC : first;
    }

    /**
     * 设备唯一标识：ANDROID_ID，没有时用首次生成并保存的UUID；在主线程以message.obj交给callback
     */
    public static void getDeviceId(Application application, Handler.Callback callback) {
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = application.getSharedPreferences("device", Application.MODE_PRIVATE);
            id = sp.getString("device_id", null);
            // The UUID is stored on first use, so later calls and later launches return the same
            // id.
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("device_id", id).apply();
            }
        }
        // The message has what 0 and the id string as obj; the callback runs on the main looper
        // even when this is called from another thread.
        new Handler(Looper.getMainLooper(), callback).obtainMessage(0, id).sendToTarget();
    }
}
