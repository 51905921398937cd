/*
 * Handles message 1, which DelayedDismissRunnable sends, by dismissing whichever of the
 * controller's two preview popups exist. Every other message code is ignored.
 */
package com.dallanex.creditcard.android;

import android.os.Handler;
import android.os.Message;

class PopupDismissHandler extends Handler {
	final SecureKeyboard controller;

	PopupDismissHandler(SecureKeyboard controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 1:

			if (controller.buttonPreviewWindow != null) {
				controller.buttonPreviewWindow.dismiss();
			}
			if (controller.backspacePreviewWindow != null) {
				controller.backspacePreviewWindow.dismiss();
			}
		}

	}
}
