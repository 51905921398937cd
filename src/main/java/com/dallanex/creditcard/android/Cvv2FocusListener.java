/*
 * Focus handler for the CVV2 field. Gaining focus hides the tip, logs an event and hides the
 * system soft keyboard, since PinTouchListener opens the secure keyboard for this field; losing
 * focus shows the tip only when isCvv2Valid fails.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class Cvv2FocusListener implements View.OnFocusChangeListener {
	final CardPaymentInputView page;
	Cvv2FocusListener(CardPaymentInputView page) {
		this.page = page;
	}
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			page.cvv2Tip.setVisibility(View.GONE);
			LogUtil.logEvent(page.activity, PageNames
					.pageName(CardPaymentInputView.class), "");
			KeyboardUtil.hideSoftKeyboardFromDecor(page.activity);
		} else if (page.isCvv2Valid() == false) {
			page.cvv2Tip.setVisibility(View.VISIBLE);
		} else {
			page.cvv2Tip.setVisibility(View.GONE);
		}
	}
}
