/*
 * Uploads the photo list for an activity by posting ActiveId and list, then sends the parsed
 * CommonRes to the handler as message 116.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.UploadPhotoReq;
import com.obvivex.active.response.CommonRes;

import java.util.List;

/**
 * 活动：上传照片
 * @ClassName: UploadPhotoTask 
 */
public class UploadPhotoTask extends ObvivexAsyncTask {

	public int ActiveId;
	public List<String> list;

	public Handler mHandler;

	@Override
	protected void doInBackground() {

		UploadPhotoReq req = new UploadPhotoReq();
		req.ActiveId = ActiveId;
		// The request holds the caller's list reference, not a copy, so the list should not change
		// while the task runs.
		req.list = list;

		new AbsResponseParse<CommonRes>(HttpProxy.post(req),
				117, mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 116;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());

	}

}
