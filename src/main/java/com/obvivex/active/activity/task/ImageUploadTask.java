package com.obvivex.active.activity.task;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.log.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;

/**
 * 图片上传: uploads a picture to the cloud store (Qiniu) under its file name, with a token asked
 * from the server. Then the handler gets the message what with the picture's path as obj, or
 * FAILED when it could not be uploaded.
 */
public class ImageUploadTask {

	public static final int FAILED = -1;

	private final Handler handler;
	private final int what;
	private final String path;

	public ImageUploadTask(Handler handler, int what, String path) {
		this.handler = handler;
		this.what = what;
		this.path = path;
	}

	public void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject answer = new JSONObject(HttpUtils.getText("http://api.service.example:8088/api/Dic/GetUploadToken",
							new RequestParams(false)));
					upload(answer.optString("Data"));
				} catch (Exception e) {
					Logger.error("ImageUploadTask", "no upload token", e);
					handler.sendEmptyMessage(FAILED);
				}
			}
		}).start();
	}

	private void upload(String token) {
		File file = new File(path);
		new UploadManager().put(file, file.getName(), token, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
				if (info.isOK()) {
					Message msg = handler.obtainMessage(what, path);
					handler.sendMessage(msg);
				} else {
					Logger.e("ImageUploadTask", "upload failed: " + info);
					handler.sendEmptyMessage(FAILED);
				}
			}
		}, null);
	}
}
