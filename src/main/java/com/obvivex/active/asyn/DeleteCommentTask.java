/*
 * Posts a delete request for commentId and, when the reply parses as a CommonRes, signals success
 * to mHandler with an empty message whose what is 62.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.DeleteCommentReq;
import com.obvivex.active.response.CommonRes;

public class DeleteCommentTask extends ObvivexAsyncTask {
	
	public int type ;
	public int commentId;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		DeleteCommentReq surportReq = new DeleteCommentReq();
		surportReq.commentId = this.commentId;
		AbsResponseParse<CommonRes> parse = new AbsResponseParse<CommonRes>(
				HttpProxy.post(surportReq), 
				61, 
				mHandler) {
			@Override
			public void doRightLogic(CommonRes absRes) {
				// Nothing is attached, so the receiver must already know which comment it asked to
				// delete.
				Message msg = handler.obtainMessage();
				msg.what = 62;
				msg.sendToTarget();
			}
		};
		CommonRes be = new CommonRes();
		parse.parseRes(be);
	}
}
