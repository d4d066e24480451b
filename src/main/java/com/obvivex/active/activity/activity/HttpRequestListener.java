package com.obvivex.active.activity.activity;

import com.obvivex.httplibrary.RequestCallback;

/**
 * A request's listener on the post detail screen: onSuccess with the answer, onFailure with an
 * answer holding the message when the request could not be made.
 */
public abstract class HttpRequestListener extends RequestCallback<BaseListModel> {

	@Override
	public abstract void onSuccess(BaseListModel model);

	public abstract void onFailure(BaseListModel model);

	@Override
	protected void onFailure(Throwable error, String msg) {
		onFailure(BaseListModel.failed(msg == null || msg.length() == 0 ? "网络请求失败，请稍后重试" : msg));
	}
}
