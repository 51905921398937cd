package com.dallanex.creditcard.android;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
	final CardPaymentInputView page;
	QueryClickListener(CardPaymentInputView inputView) {
		page = inputView;
	}
	public void onClick(View view) {
		BaseContentLayout layout = new FormPage(page.activity,
				5).build();
		try {
			page.activity.getPageManager().showPageWithListener(layout, new QueryCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
