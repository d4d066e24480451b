// Stand-in for XQRCode (com.xuexiang.xqrcode, a QR scanning library, not served): the scan is the project's own zxing scanner, com.obvivex.active.activity.activity.CaptureActivity, whose text comes back to onActivityResult under RESULT_DATA.
package com.xuexiang.xqrcode;

import android.app.Activity;
import android.content.Intent;

public class XQRCode {

    /** The key of the scanned text in the result's extras. */
    public static final String RESULT_DATA = "result";

    public static void startScan(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent().setClassName(activity,
                "com.obvivex.active.activity.activity.CaptureActivity"), requestCode);
    }
}
