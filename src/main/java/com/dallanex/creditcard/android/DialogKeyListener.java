/*
 * Key handler that logs a labelled event for every key event on the dialog, press and release
 * alike; returning false leaves the key to the dialog's normal handling, such as back cancelling
 * it.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	final CardPaymentInputView page;
	DialogKeyListener(CardPaymentInputView inputView) {
		page = inputView;
	}
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		LogUtil.logEventLabel(page.activity, PageNames
				.pageName(CardPaymentInputView.class), "", "");
		return false;
	}
}
