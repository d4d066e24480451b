package com.obvivex.httplibrary;

/**
 * 请求回调, called on the main thread: onStart when the request is sent, then onSuccess with the
 * parsed answer or onFailure with the error and a short message, then onFinish.
 */
public abstract class RequestCallback<T> {

	protected void onStart() {
	}

	protected void onSuccess(T result) {
	}

	protected void onFailure(Throwable error, String msg) {
	}

	protected void onFinish() {
	}
}
