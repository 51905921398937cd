/*
 * Runs one HTTP request through a HttpClient, choosing get, post or delete by an integer code. It
 * hands either the response text or any exception to a RequestListener together with the caller's
 * request id. With isAsynchronous set, the request runs on a new thread and the listener is called
 * on that thread.
 */
package com.syrerix.android.gamebuyer.lib;

import android.util.Log;

import com.syrerix.android.gamebuyer.listener.RequestListener;

/**
 * sample: This is a simple framework for a RESTful API
 */

class AsyncWeiboRunner {
	public static final int GET_METHOD = 1;
	public static final int POST_METHOD = 2;
	public static final int DELETE_METHOD = 3;

	private HttpClient client;

	public AsyncWeiboRunner(HttpClient httpclient) {
		this.client = httpclient;
	}

	public void request(final int reqId, final String url,
			final PostParameter[] params, final int httpMethod,
			final RequestListener listener, final boolean isAsynchronous) {

		if (isAsynchronous) {
			new Thread() {
				@Override
				public void run() {
					execute(reqId, url, params, httpMethod, listener);
				}
			}.start();
		} else {
			execute(reqId, url, params, httpMethod, listener);
		}
	}

	private void execute(int reqId, String url, PostParameter[] params,
			int httpMethod, RequestListener listener) {
		// A code other than 1–3 sends nothing and reports the text of this default Response.
		Response response = new Response();
		try {
			if (httpMethod == GET_METHOD) {
				response = client.get(url);
			} else if (httpMethod == POST_METHOD) {
				response = client.post(url, params);
			} else if (httpMethod == DELETE_METHOD) {
				response = client.delete(url);
			}
			listener.onComplete(reqId, response.asString());
			Log.i("object", "meizhuang : " + response.asString());
		} catch (Exception e) {
			// Exceptions thrown inside onComplete also land here and are passed to onIOException.
			listener.onIOException(reqId, e);
		}
	}

}
