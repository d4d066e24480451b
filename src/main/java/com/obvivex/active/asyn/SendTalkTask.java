/*
 * Publishes a talk post from a PublishTalkModel and, once the CommonRes parses, delivers it to the
 * handler as message 33117.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PublishTalkModel;
import com.obvivex.active.request.SendTalkReq;
import com.obvivex.active.response.CommonRes;

/**
 * 活动：发送说说
 * @ClassName: SendTalkTask 
 */
public class SendTalkTask extends ObvivexAsyncTask {

	public PublishTalkModel model;
	public Handler mHandler;

	@Override
	protected void doInBackground() {

		SendTalkReq req = new SendTalkReq();
		req.model = model;
		new AbsResponseParse<CommonRes>(HttpProxy.post(req),
				33374, mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {

				// PostTopicTask also parses a CommonRes but sends no obj, whereas this task puts
				// the response in obj, so receivers can read it.
				Message msg = handler.obtainMessage();
				msg.what = 33117;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());

	}

}
