/*
 * Accepts only JPEG or PNG responses, reads the body as a byte array, and reports the outcome
 * through the message routing inherited from ResponseCallback. handleResponse runs on the request
 * thread. It checks that there is exactly one Content-Type header and that its value is allowed,
 * buffers the body, then posts message 0 with the bytes or message 1 with an exception and the
 * bytes. dispatchMessage unpacks those messages on the handler's thread, or inline when there is
 * no Looper, and calls onSuccess or onFailure. Both of those hand the bytes to the listener's
 * onRequestResult, so callback must be assigned before any response is dispatched.
 */
package com.dallanex.creditcard.android;

import android.os.Message;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public class BinaryResponseHandler extends ResponseCallback {
	
	/**
	 * Values are matched by exact string equality, so "image/png;charset=x" or "IMAGE/PNG" is
	 * rejected.
	 */
	private static String[] allowedContentTypes= new String[]{"image/jpeg","image/png"};
	
	@Override
	protected void sendFailureMessage(int requestId,Throwable e, byte[] responseBody) {
		// Message what=1 carries {throwable, bytes}, which case 1 below unpacks with a byte[]
		// cast.
		sendMessage(obtainMessage(requestId,1, new Object[] { e, responseBody }));
	}
	
	/**
	 * 应答成功时调用
	 * @param requestId 请求标识
	 * @param binaryData 二进制应答数据
	 */
	public void onSuccess(int requestId, byte[] binaryData) {
		this.callback.onRequestResult(requestId, binaryData);
	}
	
	@Override
	protected void dispatchMessage(Message msg) {
		// Cases 0 and 1 are reread as bytes here. Start (2) and finish (3) fall through to the
		// base dispatch.
		switch (msg.what) {
		    case 0:
				handleSuccessMessage(msg.arg1, (byte[]) msg.obj);
				break;
		    case 1:
			    Object[] binaryFailedResponse = (Object[]) msg.obj;
			    handleFailureMessage(msg.arg1, (Throwable) binaryFailedResponse[0], (byte[]) binaryFailedResponse[1]);
			    break;
		    default:
		    	super.dispatchMessage(msg);
		}
	}
	
	/**
	 * 响应内容类型检验（JPG或PNG）
	 */
	@Override
	void handleResponse(HttpResponse response,int requestId) {
		StatusLine status = response.getStatusLine();
		byte[] responseBody = null;
		boolean contentTypeAllowed = false;
		Header[] contentTypeHeaders = response.getHeaders("Content-Type");
		// Zero or several Content-Type headers fail at once with a null body, whatever the status
		// code.
		if (contentTypeHeaders.length != 1) {
			// malformed/ambiguous HTTP Header, ABORT!
			sendFailureMessage(requestId, new HttpResponseException(status.getStatusCode(),
					"None, or more than one, Content-Type Header found!"),
					responseBody);
			return;
		}
		Header contentTypeHeader = contentTypeHeaders[0];
		for(String anAllowedContentType : allowedContentTypes) {
			if(anAllowedContentType.equals(contentTypeHeader.getValue())) {
				contentTypeAllowed = true;
			}
		}
		// The type check comes before the status check. A 500 reply with a text/html type is
		// therefore reported as "Content-Type not allowed!" with code 500, not with its reason
		// phrase.
		if(!contentTypeAllowed) {
			sendFailureMessage(requestId, new HttpResponseException(status.getStatusCode(), "Content-Type not allowed!"),
					responseBody);
		} else {
			try {
				HttpEntity entity = null;
				HttpEntity temp = response.getEntity();
				if(temp != null) {
					// Buffering reads the whole stream into memory before the bytes are taken.
					entity = new BufferedHttpEntity(temp);
				}
				responseBody = EntityUtils.toByteArray(entity);
			} catch(IOException e) {
				// A read error fails without a body and skips the status check.
				sendFailureMessage(requestId, e, (byte[]) null);
				return;
			}

			// A 3xx, 4xx or 5xx reply with an image type still fails, but the image bytes are
			// passed along.
			if(status.getStatusCode() >= 300) {
				sendFailureMessage(requestId, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()),
						responseBody);
			} else {
				sendSuccessMessage(requestId, responseBody);
			}
		}

	}
	
	/**
	 * 接口调用失败后回调(原因在异常参数，应答二进制字节流)
	 */
	public void onFailure(int requestId, Throwable error, byte[] binaryData) {
		// report the error, then pass the binary data on to the callback
		onException(error);
		// Failures reach the listener through onRequestResult as well, usually with null bytes.
		this.callback.onRequestResult(requestId, binaryData);
	}
	
	protected void sendSuccessMessage(int requestId, byte[] responseBody) {
		sendMessage(obtainMessage(requestId,0, responseBody));
	}
	
	protected void handleFailureMessage(int requestId,Throwable e, byte[] responseBody) {
		onFailure(requestId, e, responseBody);
	}
	
	protected void handleSuccessMessage(int requestId, byte[] responseBody) {
		onSuccess(requestId, responseBody);
	}
		
	/**
	 * Passes a null listener to the base class, so callback stays null until something assigns it.
	 */
	protected BinaryResponseHandler() {
		super(null);
	}
	
}
