/*
 * Handles a pick in the expiry-month dialog by writing the index, the item text and the chosen
 * flag into the shared form, then closing the pickers and re-checking the submit button.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

/**
 * 有效期月份选择
 */
class MonthChoiceListener implements DialogInterface.OnClickListener {
	final CardPaymentInputView page;
	final String[] items;
	MonthChoiceListener(CardPaymentInputView page, String[] items) {
		this.page = page;
		this.items = items;
	}
	public void onClick(DialogInterface dialog, int which) {
		page.monthIndex = which;
		page.expiryMonth = items[which];
		page.monthChosen = true;
		page.monthButton.setText(items[which]);
		page.dismissPickerDialogs();
		page.refreshSubmitButton();
	}
}
