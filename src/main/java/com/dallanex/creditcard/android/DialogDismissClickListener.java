/*
 * Dialog button handler that passes the dialog to the page's dismissAndClear, sharing that step
 * with DialogDismissKeyListener.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
	final CardPaymentInputView page;
	DialogDismissClickListener(CardPaymentInputView inputView) {
		page = inputView;
	}
	public void onClick(DialogInterface dialog, int which) {
		page.dismissAndClear(dialog);
	}
}
