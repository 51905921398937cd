/*
 * Keeps one process-wide instance that owns an Apache DefaultHttpClient and a single-thread
 * executor; sendRequest builds the POST body on the caller's thread and then queues the request,
 * so requests run one at a time in the order sent.
 */
package com.dallanex.creditcard.android;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

/**
 * 异步发送加密表单请求；请求在后台线程依次执行，结果经 ResponseCallback 回到创建它的线程
 */
public class HttpClientProvider {

	private static HttpClientProvider instance;

	private final DefaultHttpClient httpClient = new DefaultHttpClient();
	private final ExecutorService threadPool = Executors.newSingleThreadExecutor();

	private HttpClientProvider() {
	}

	/**
	 * The context argument is not read; the first call creates the instance and later calls return
	 * it.
	 */
	public static synchronized HttpClientProvider getInstance(Context context) {
		if (instance == null) {
			instance = new HttpClientProvider();
		}
		return instance;
	}

	/**
	 * The request code passed on to the callback is params.getSizeLimit().
	 */
	public void sendRequest(Context context, String url, RequestParams params, ResponseCallback callback) {
		HttpPost post = new HttpPost(url);
		post.setEntity(params.toHttpEntity());
		threadPool.submit(new RetryingRequest(httpClient, new BasicHttpContext(), post, callback,
				params.getSizeLimit()));
	}

	/**
	 * Same as sendRequest.
	 */
	public void request(Context context, String url, RequestParams params, ResponseCallback callback) {
		sendRequest(context, url, params, callback);
	}
}
