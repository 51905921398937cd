/*
 * Records a picked expiry year on the form the same way as the month picker, except that only the
 * text after the first two characters is kept.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

/**
 * 有效期年份选择：年份只保留后两位，有效期按 MMYY 拼接
 */
class YearChoiceListener implements DialogInterface.OnClickListener {
	final CardPaymentInputView page;
	final String[] items;
	YearChoiceListener(CardPaymentInputView page, String[] items) {
		this.page = page;
		this.items = items;
	}
	public void onClick(DialogInterface dialog, int which) {
		page.yearIndex = which;
		page.expiryYear = items[which].substring(2);
		page.yearChosen = true;
		page.yearButton.setText(items[which]);
		page.dismissPickerDialogs();
		page.refreshSubmitButton();
	}
}
