/*
 * Moves focus to the page's dummy view before opening the month picker, so any focused input field
 * gets its focus-lost handling first.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class MonthPickerClickListener implements View.OnClickListener {
	final CardPaymentInputView page;
	MonthPickerClickListener(CardPaymentInputView page) {
		this.page = page;
	}
	public void onClick(View view) {
		page.focusDummy.requestFocus();
		page.showMonthPicker();
	}
}
