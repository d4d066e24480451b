/*
 * Posts mBaseMember inside a CompleteInfoReq and, if the reply parses into a CommonRes, sends that
 * response to mHandler as message 116.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.BaseMember;
import com.obvivex.active.request.CompleteInfoReq;
import com.obvivex.active.response.CommonRes;

public class CompleteInfoTask extends ObvivexAsyncTask{

	public BaseMember mBaseMember;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		
		CompleteInfoReq completeInfoReq = new CompleteInfoReq();
		completeInfoReq.mBaseMember = mBaseMember;
		AbsResponseParse<CommonRes> parse = new AbsResponseParse<CommonRes>(
				HttpProxy.post(completeInfoReq), 
				117,
				mHandler
		) {
			@Override
			public void doRightLogic(CommonRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 116;
				// The CommonRes itself is attached here, whereas ChannelIdTask and
				// DeleteCommentTask parse the same type but send no obj.
				msg.obj = absRes;
				msg.sendToTarget();
			}
		};
		CommonRes bean = new CommonRes();
		parse.parseRes(bean);
	}
}
