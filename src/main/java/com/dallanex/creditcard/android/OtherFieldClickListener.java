package com.dallanex.creditcard.android;

import android.view.View;

class OtherFieldClickListener implements View.OnClickListener {
	final CardPaymentInputView page;
	OtherFieldClickListener(CardPaymentInputView page) {
		this.page = page;
	}
	public void onClick(View view) {
		page.focusDummy.requestFocus();
		page.showMonthPicker();
	}
}
