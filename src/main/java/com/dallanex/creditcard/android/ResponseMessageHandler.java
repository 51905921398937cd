/*
 * Handler bound to the creating thread's Looper that passes every message back to its owner's
 * dispatchMessage.
 */
package com.dallanex.creditcard.android;

import android.os.Handler;
import android.os.Message;

class ResponseMessageHandler extends Handler {
	
	final ResponseCallback owner;

	ResponseMessageHandler(ResponseCallback owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		owner.dispatchMessage(message);
	}
}
