/*
 * Sends an ArticlePriceReq for articleId through HttpProxy.get and reads the reply into an
 * ArticlePriceRes. The success path posts what 39902 with that response.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ArticlePriceReq;
import com.obvivex.active.response.ArticlePriceRes;

/**
 * 商品价格
 */
public class ArticlePriceTask extends ObvivexAsyncTask {

	/**
	 * Read when doInBackground runs, so set it before the task starts.
	 */
	public int articleId;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		ArticlePriceReq req = new ArticlePriceReq();
		req.articleId = this.articleId;
		new AbsResponseParse<ArticlePriceRes>(HttpProxy.get(req), 36064, this.mHandler) {

			@Override
			public void doRightLogic(ArticlePriceRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 39902;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new ArticlePriceRes());
	}
}
