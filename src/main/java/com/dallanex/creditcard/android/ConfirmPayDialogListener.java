/*
 * Dialog button handler that collects the form into a new CardPayInfo, closes the picker dialogs,
 * and hands everything to the page's selector along with the stored bank id.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class ConfirmPayDialogListener implements DialogInterface.OnClickListener {
	final CardPaymentInputView page;
	final String bankId;
	ConfirmPayDialogListener(CardPaymentInputView inputView, String bankId) {
		this.page = inputView;
		this.bankId = bankId;
	}
	public void onClick(DialogInterface dialog, int which) { 
		CardPayInfo info = new CardPayInfo();
		page.fillRequest(info);
		page.dismissPickerDialogs();
		// Spaces are stripped from the card number, so "1234 5678" is passed as "12345678".
		page.selector.selectBank(bankId, info, page.agreed, page.cardNumberInput
				.getText().toString().replaceAll(" ", ""));
	}
}
