/*
 * Toggles the cardholder-name hint and clear button as the field gains or loses focus: the clear
 * button shows only while the field is focused and has text, and the hint shows after leaving a
 * field that is not filled.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class HolderFocusListener implements View.OnFocusChangeListener {
	final CardPaymentInputView page;
	HolderFocusListener(CardPaymentInputView page) {
		this.page = page;
	}
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			page.holderNameTip.setVisibility(View.GONE);
			if (page.isNotEmpty(page.holderNameInput)) {
				page.holderNameClear.setVisibility(View.VISIBLE);
			}
		} else {
			if (page.isHolderNameFilled() == false) {
				page.holderNameTip.setVisibility(View.VISIBLE);
			} else {
				page.holderNameTip.setVisibility(View.GONE);
			}
			page.holderNameClear.setVisibility(View.GONE);
		}
	}
}
