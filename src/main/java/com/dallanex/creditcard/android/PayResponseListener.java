/*
 * Receives a finished request's result or its error, each tagged with the request code.
 */
package com.dallanex.creditcard.android;

/**
 * 网络请求结果回调，requestId 为 RequestParams 的请求码
 */
public interface PayResponseListener {

	void onRequestResult(int requestId, Object response);

	void onRequestError(int requestId, Throwable error, Object errorExt);
}
