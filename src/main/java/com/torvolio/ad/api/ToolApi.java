/*
 * Gives JavaScript in a DWebView, through DSBridge, a set of device and app tools: saving a base64
 * image, reading the MAC address and device id, starting a QR scan, reporting the app version and
 * opening a URL in another app. Each method receives the JavaScript argument, cast to JSONObject
 * where it needs fields, and answers through the CompletionHandler. Most replies are JSON strings
 * sent with setProgressData, and the rest go through the BaseApi helpers. qrScan only starts the
 * scan and keeps the handler in the public scanHandle field; it never answers the handler itself.
 */
package com.torvolio.ad.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.torvolio.ad.core.BaseApi;
import com.torvolio.ad.util.OsUtil;
import com.torvolio.ad.util.imagesave.ImageSave;
import com.xuexiang.xqrcode.XQRCode;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class ToolApi extends BaseApi {
    private static final String TAG = ToolApi.class.getName();

    /**
     * Holds the handler of the most recent qrScan call; a second scan overwrites it before the
     * first is answered.
     */
    public CompletionHandler<String> scanHandle;
    private DWebView mWebView;

    private Activity activity;

    public ToolApi(DWebView webView, Activity activity) {
        super(activity);
        this.mWebView = webView;
        this.activity = activity;
    }

    /**
     * 下载base64图片
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void saveImageBase64(Object msg, CompletionHandler<String> handler) {
        // The bridge argument must be a JSONObject, or this cast throws; a missing "image" key
        // yields an empty string.
        JSONObject jsonObject = (JSONObject) msg;
        String imageBase64 = jsonObject.optString("image");

        ImageSave imageSave = new ImageSave();
        // Each save event becomes a JSON object keyed by "event": onBegin alone, onSuccess with
        // "path", onError with "message". They are sent with setProgressData rather than complete,
        // so one JavaScript call can receive the whole sequence.
        imageSave.imageBase64DownLoad(activity, imageBase64, new ImageSave.OnImageLoadListener() {
            @Override
            public void onBegin() {
                JSONObject resObj = new JSONObject();
                try {
                    resObj.put("event", "onBegin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(resObj.toString());
            }

            @Override
            public void onSuccess(String imgPath) {
                JSONObject resObj = new JSONObject();
                try {
                    resObj.put("event", "onSuccess");
                    resObj.put("path", imgPath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(resObj.toString());
            }

            @Override
            public void onError(String e) {
                JSONObject resObj = new JSONObject();
                try {
                    resObj.put("event", "onError");
                    resObj.put("message", e);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                handler.setProgressData(resObj.toString());
            }
        });
    }

    /**
     * 获取设备mac地址
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void getMac(Object msg, CompletionHandler<String> handler) {
        JSONObject resObj = new JSONObject();
        try {
            // Replies {"mac": value}; if getMac returns null, org.json drops the key and the reply
            // is "{}".
            resObj.put("mac", OsUtil.getMac());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(resObj.toString());
    }

    /**
     * 获取设备唯一标识
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void getDeviceId(Object msg, CompletionHandler<String> handler) {
        // The id arrives asynchronously in message.obj and is sent back under "device_id" whenever
        // the callback fires.
        OsUtil.getDeviceId(activity.getApplication(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                JSONObject resObj = new JSONObject();
                try {
                    resObj.put("device_id", message.obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(resObj.toString());
                return false;
            }
        });
    }

    /**
     * 扫码
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void qrScan(Object msg, CompletionHandler<String> handler) {
        this.scanHandle = handler;
        // 10001 is the request code passed along with the scan; the handler stays unanswered here.
        XQRCode.startScan(activity, 10001);
    }


    /**
     * 获取版本号
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void getVersion(Object msg, CompletionHandler<String> handler) {
        // If the package lookup fails, the reply still goes out, carrying versionCode 0 and an
        // empty versionName. The TreeMap orders the keys as versionCode, versionName.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                String versionName = "";
                int versionCode = 0;
                try {
                    PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                    versionCode = info.versionCode;
                    versionName = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Map<String, Object> data = new TreeMap<>();
                data.put("versionCode", versionCode);
                data.put("versionName", versionName);
                getMsgObject(data, handler);
            }
        });
    }

    /**
     * 其他应用打开链接
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void openUrl(Object msg, CompletionHandler<String> handler) {
        JSONObject jsonObject = (JSONObject) msg;
        String nUrl = jsonObject.optString("url");
        // A missing or empty "url" returns without calling the handler, so JavaScript gets no
        // reply.
        if (TextUtils.isEmpty(nUrl)) return;
        // A successful launch also sends no reply; only a failure, such as no app able to view the
        // URI, answers with the exception message under "msg".
        activity.runOnUiThread(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(nUrl));
                activity.startActivity(intent);
            } catch (Exception e) {
                Map<String, String> data = new TreeMap<>();
                data.put("msg", e.getMessage());
                getMsg(data, handler);
            }
        });
    }
}
