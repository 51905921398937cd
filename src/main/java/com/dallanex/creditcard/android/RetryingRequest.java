/*
 * Runnable that executes one HTTP request, retrying as the client's HttpRequestRetryHandler
 * decides, and reports to a ResponseCallback. It sends start first. On success it passes the
 * response to handleResponse and then sends finish. When retries run out it sends finish and then
 * a failure. For a BinaryResponseHandler that last failure goes through the byte[] overload; for
 * other handlers it uses the String overload.
 */
package com.dallanex.creditcard.android;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

class RetryingRequest implements Runnable {

	private final AbstractHttpClient httpClient;
	private final HttpContext httpContext;
	private final HttpUriRequest httpRequest;
	private final ResponseCallback responseHandler;
	private int requestCode;
	private int retryCount;
	/**
	 * Set once in the constructor; it chooses which failure overload run uses.
	 */
	private boolean binaryResponse = false;

	public RetryingRequest(AbstractHttpClient httpClient, HttpContext httpContext, HttpUriRequest httpRequest,
			ResponseCallback responseHandler, int requestCode) {
		this.httpClient = httpClient;
		this.httpContext = httpContext;
		this.httpRequest = httpRequest;
		this.responseHandler = responseHandler;
		this.requestCode = requestCode;
		if(responseHandler instanceof BinaryResponseHandler){
			binaryResponse = true;
		}
	}

	private void executeRequest() throws IOException {
		// If the thread is interrupted before or after execute, the response is never handed on,
		// and executeWithRetry treats this as success.
		if( !Thread.currentThread().isInterrupted() ) {
			HttpResponse response = httpClient.execute(httpRequest, httpContext);
			if( !Thread.currentThread().isInterrupted() ) {
				if( responseHandler != null ) {
					responseHandler.handleResponse(response, requestCode);
				}
			}
		}
	}

	private void executeWithRetry() throws IOException {
		HttpRequestRetryHandler retryHandler = httpClient.getHttpRequestRetryHandler();
		boolean retry = true;
		IOException cause = null;
		while(retry) {
			try {
				executeRequest();
				return;
			}

			catch(UnknownHostException e) {
				if (responseHandler != null) {
					responseHandler.sendFailureMessage(requestCode, e, "can't resolve host");
				}
				return;
			} catch(IOException e) {
				cause = e;
				// retryCount is incremented before the call, so the retry handler sees 1 on the
				// first failure. The field is not reset between runs.
				retry = retryHandler.retryRequest(cause, ++retryCount, httpContext);
			} catch (NullPointerException e) {
				// an NPE thrown inside HttpClient is retried like an IOException
				cause = new IOException("NPE in HttpClient" + e.getMessage());
				retry = retryHandler.retryRequest(cause, ++retryCount, httpContext);
			} catch (Exception e) {
				// catch anything else to ensure failure message is propogated
				if (responseHandler != null) {
					responseHandler.sendFailureMessage(requestCode, e, (String) null);
				}
				return;
			}
		}

		// retries exhausted
		IOException ioException = new ConnectException();
		ioException.initCause(cause);
		throw(ioException);
	}

	@Override
	public void run() {

		try {
			if( responseHandler != null ){
				responseHandler.sendStartMessage(requestCode);
			}

			executeWithRetry();

			if( responseHandler != null ){
				responseHandler.sendFinishMessage(requestCode);
			}
		}catch (IOException e) {
			// On this path finish is sent before the failure, the reverse of the order used for
			// results.
			if( responseHandler != null ){
				responseHandler.sendFinishMessage(requestCode);
				if(this.binaryResponse){
					this.responseHandler.sendFailureMessage(requestCode, e, (byte[]) null);
				}else{
					this.responseHandler.sendFailureMessage(requestCode, e, (String) null);
				}
			}
		}
	}
}
