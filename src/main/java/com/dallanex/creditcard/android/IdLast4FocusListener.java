/*
 * Handles focus for the last-four ID digits the same way as for the holder name: on leaving the
 * field the hint appears when isIdLast4Valid fails, and the clear button is always hidden.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class IdLast4FocusListener implements View.OnFocusChangeListener {
	final CardPaymentInputView page;
	IdLast4FocusListener(CardPaymentInputView page) {
		this.page = page;
	}
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			page.idLast4Tip.setVisibility(View.GONE);
			if (page.isNotEmpty(page.idLast4Input)) {
				page.idLast4Clear.setVisibility(View.VISIBLE);
			}
		} else {
			if (page.isIdLast4Valid() == false) {
				page.idLast4Tip.setVisibility(View.VISIBLE);
			} else {
				page.idLast4Tip.setVisibility(View.GONE);
			}
			page.idLast4Clear.setVisibility(View.GONE);
		}
	}
}
