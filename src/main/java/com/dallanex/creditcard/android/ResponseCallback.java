/*
 * Base handler that reads an HTTP response as UTF-8 text and reports it as a Message. what is 0
 * for success, 1 for failure, 2 for start and 3 for finish, and arg1 holds the request code. When
 * built on a thread with a Looper, messages pass through a ResponseMessageHandler, so
 * dispatchMessage runs on that thread. Without a Looper, sendMessage calls dispatchMessage
 * directly on the sender's thread. dispatchMessage routes to the handle methods, then to onSuccess
 * or onFailure, and from there to the PayResponseListener.
 */
package com.dallanex.creditcard.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public class ResponseCallback {
	
	/**
	 * Null when the constructing thread has no Looper, which selects the direct-dispatch path.
	 */
	private Handler handler;
	
	protected PayResponseListener callback;
	
	public ResponseCallback(PayResponseListener callback) {
		// Set up message handler
		// CHECKSTYLE:OFF
		if(Looper.myLooper() != null) {
			// CHECKSTYLE:ON
			handler = new ResponseMessageHandler(this);
		}
		this.callback = callback;
	}

	/**
	 * With a handler, this takes a pooled message bound to it. Otherwise it fills a plain Message
	 * that is only dispatched inline.
	 */
	protected Message obtainMessage(int requestCode, int responseMessage, Object response) {
		Message msg = null;
		if(handler != null){
			msg = this.handler.obtainMessage(responseMessage, response);
			msg.arg1 = requestCode;
		} else {
			msg = new Message();
			msg.what = responseMessage;
			msg.arg1 = requestCode;
			msg.obj = response;
		}
		return msg;
	}
	

	public void onStart(int requestCode) {
	}

	/**
	 * callback must be non-null by the time any result arrives.
	 */
	public void onSuccess(int requestCode, String content) {
		callback.onRequestResult(requestCode, content);
	}

	public void onFailure(int requestCode, Throwable error, String responseBody) {
		onException(error);
		callback.onRequestError(requestCode, error, responseBody);
	}

	/**
	 * The base dispatch reads element 1 as a String, so this overload pairs with subclasses that
	 * read bytes, such as BinaryResponseHandler.
	 */
	protected void sendFailureMessage(int requestCode, Throwable e, byte[] responseBody) {
		sendMessage(obtainMessage(requestCode, 1, new Object[]{e, responseBody}));
	}
	

	protected void dispatchMessage(Message msg) {
		Object response;

		// Any other what value is ignored.
		switch(msg.what) {
		case 0:
			response = msg.obj;
			handleSuccessMessage(msg.arg1, (String) response);
			break;
		case 1:
			response = msg.obj;
			Object[] failure = (Object[]) response;
			handleFailureMessage(msg.arg1, (Throwable) failure[0], (String) failure[1]);
			break;
		case 2:
			onStart(msg.arg1);
			break;
		case 3:
			onFinish(msg.arg1);
			break;
		}
	}
	
	/**
	 * related error
	 * @param error error info
	 */
	public void onException(Throwable error) {

	}
	
	/**
	 * Runs on the request thread. A missing entity leaves the body null, but the status is still
	 * checked. For example, a 404 with body "not found" fails with HttpResponseException(404,
	 * reason) and that body.
	 */
	void handleResponse(HttpResponse response,int requestCode) {
		StatusLine status = response.getStatusLine();
		String responseBody = null;

		try {
			HttpEntity entity = null;
			HttpEntity temp = response.getEntity();
			if(temp != null) {
				entity = new BufferedHttpEntity(temp);
				responseBody = EntityUtils.toString(entity, "UTF-8");
			}
		} catch(IOException e) {
			// The String cast selects the text overload of sendFailureMessage.
			sendFailureMessage(requestCode, e, (String) null);
			return;
		}

		if(status.getStatusCode() >= 300) {
			sendFailureMessage(requestCode, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()),
					responseBody);
		} else {
			sendSuccessMessage(requestCode, responseBody);
		}
	}
	

	public void onFinish(int requestCode) {
	}

	protected void sendSuccessMessage(int requestCode, String responseBody) {
		sendMessage(obtainMessage(requestCode, 0, responseBody));
	}

	/**
	 * fail call back
	 * @param requestCode request id
	 * @param e error
	 * @param responseBody
	 */
	protected void sendFailureMessage(int requestCode, Throwable e, String responseBody) {
		sendMessage(obtainMessage(requestCode, 1, new Object[]{e, responseBody}));
	}

	/**
	 * On the direct path the callbacks have all finished before this returns.
	 */
	protected void sendMessage(Message msg) {
		if(handler != null) {
			handler.sendMessage(msg);
		} else {
			dispatchMessage(msg);
		}
	}

	protected void sendStartMessage(int requestCode) {
		sendMessage(obtainMessage(requestCode, 2, null));
	}

	protected void handleSuccessMessage(int requestCode, String responseBody) {
		onSuccess(requestCode, responseBody);
	}

	protected void handleFailureMessage(int requestCode, Throwable e, String responseBody) {
		onFailure(requestCode, e, responseBody);
	}

	protected void sendFinishMessage(int requestCode) {
		sendMessage(obtainMessage(requestCode, 3, null));
	}
}
