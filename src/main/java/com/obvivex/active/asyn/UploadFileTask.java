/*
 * Requests an upload token for mKey with an HTTP GET, and passes just the token to the handler as
 * message 26.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.UploadFileReq;
import com.obvivex.active.response.UploadFileRes;

/**
 * 取上传密匙
 * @ClassName: UploadFileTask 
 */
public class UploadFileTask extends ObvivexAsyncTask {

	public Handler mHandler;
	public String mKey;

	@Override
	protected void doInBackground() {

		UploadFileReq uploadFileReq = new UploadFileReq();
		uploadFileReq.mKey = mKey;

		// The parser receives 27 together with the handler.
		new AbsResponseParse<UploadFileRes>(HttpProxy.get(uploadFileReq), 27,
				mHandler) {

			@Override
			public void doRightLogic(UploadFileRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 26;
				// obj is the response's mToken field alone, so receivers read it directly rather
				// than through an UploadFileRes.
				msg.obj = absRes.mToken;
				msg.sendToTarget();
			}
		}.parseRes(new UploadFileRes());

	}

}
