/*
 * Moves focus to the dummy view so any focused field runs its focus-lost check, then opens the
 * year picker.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class YearPickerClickListener implements View.OnClickListener {
	final CardPaymentInputView page;
	YearPickerClickListener(CardPaymentInputView page) {
		this.page = page;
	}
	public void onClick(View view) {
		page.focusDummy.requestFocus();
		page.showYearPicker();
	}
}
