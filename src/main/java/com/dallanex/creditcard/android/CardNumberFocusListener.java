/*
 * Focus handler for the card number field. Gaining focus hides the error, shows the clear button
 * when there is text, and logs an event; losing focus checks the length.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class CardNumberFocusListener implements View.OnFocusChangeListener {
	final CardPaymentInputView page;
	CardNumberFocusListener(CardPaymentInputView page) {
		this.page = page;
	}
	public void onFocusChange(View view, boolean hasFocus) {
		SilentLog.log("卡号输入框焦点发生变化" + hasFocus);
		if (hasFocus) {
			page.cardNumberError.setVisibility(View.GONE);
			if (page.cardNumberError.getVisibility() == View.GONE
					&& page.isNotEmpty(page.cardNumberInput)) {
				page.cardNumberClear.setVisibility(View.VISIBLE);
			}
			LogUtil.logEvent(page.activity, PageNames
					.pageName(CardPaymentInputView.class), "");
		} else {
			// Only the length is checked here: the error shows while isCardNumberLengthValid is
			// false, and the clear button is hidden in both cases.
			if (page.isCardNumberLengthValid() == false) {
				page.cardNumberError.setVisibility(View.VISIBLE);
			} else {
				page.cardNumberError.setVisibility(View.GONE);
			}
			page.cardNumberClear.setVisibility(View.GONE);
		}
	}
}
