/*
 * Asks for one article by articleId with an ArticleDetailReq through HttpProxy.get and parses an
 * ArticleDetailRes. Success sends message 35806 with that response.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ArticleDetailReq;
import com.obvivex.active.response.ArticleDetailRes;

/**
 * 商品详情
 */
public class ArticleDetailTask extends ObvivexAsyncTask {

	public int articleId;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		ArticleDetailReq req = new ArticleDetailReq();
		req.articleId = this.articleId;
		// 40160 and mHandler go to the parser. Only 35806 is sent in this class.
		new AbsResponseParse<ArticleDetailRes>(HttpProxy.get(req), 40160, this.mHandler) {

			@Override
			public void doRightLogic(ArticleDetailRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 35806;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new ArticleDetailRes());
	}
}
