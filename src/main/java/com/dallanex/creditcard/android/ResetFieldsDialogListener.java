/*
 * Dialog button handler that empties the SMS code, pay password and CVV2 fields and shows each
 * field's tip again; a field that is null is skipped.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;
import android.view.View;

class ResetFieldsDialogListener implements DialogInterface.OnClickListener {
	final CardPaymentInputView page;
	ResetFieldsDialogListener(CardPaymentInputView inputView) {
		page = inputView;
	}
	public void onClick(DialogInterface dialog, int which) {
		if (page.smsCodeInput != null) {
			page.smsCodeInput.setText("");
			page.smsCodeTip.setVisibility(View.VISIBLE);
		}
		if (page.payPasswordInput != null) {
			page.payPasswordInput.setText("");
			page.payPasswordTip.setVisibility(View.VISIBLE);
		}
		if (page.cvv2Input != null) {
			page.cvv2Input.setText("");
			page.cvv2Tip.setVisibility(View.VISIBLE);
		}
	}
}
