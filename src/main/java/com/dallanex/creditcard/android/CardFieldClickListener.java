package com.dallanex.creditcard.android;

import android.view.View;

class CardFieldClickListener implements View.OnClickListener {
	final CardPaymentInputView page;
	CardFieldClickListener(CardPaymentInputView page) {
		this.page = page;
	}
	public void onClick(View view) {
		page.focusDummy.requestFocus();
		page.showYearPicker();
	}
}
