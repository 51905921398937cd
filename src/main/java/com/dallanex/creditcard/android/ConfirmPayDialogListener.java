package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class ConfirmPayDialogListener implements DialogInterface.OnClickListener {
	final CardPaymentInputView page;
	final String text;
	ConfirmPayDialogListener(CardPaymentInputView inputView, String text) {
		this.page = inputView;
		this.text = text;
	}
	public void onClick(DialogInterface dialog, int which) { 
		CardPayInfo info = new CardPayInfo();
		page.fillRequest(info);
		page.dismissPickerDialogs();
		page.payInfo.selectBank(text, info, page.agreed, page.cardNumberInput
				.getText().toString().replaceAll(" ", ""));
	}
}
