/*
 * Key handler that passes the dialog to dismissAndClear for every key event of any key, both press
 * and release.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogDismissKeyListener implements DialogInterface.OnKeyListener {
	final CardPaymentInputView page;
	DialogDismissKeyListener(CardPaymentInputView inputView) {
		page = inputView;
	}
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		page.dismissAndClear(dialog);
		// Returning false leaves the event unconsumed, so the dialog's default key handling still
		// runs.
		return false;
	}
}
