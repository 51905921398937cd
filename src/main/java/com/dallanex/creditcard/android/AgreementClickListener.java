/*
 * Opens the service agreement page when the agreement link is clicked, pushing it onto the
 * activity's page stack; any exception while showing it is printed and swallowed, so the click
 * then does nothing visible.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class AgreementClickListener implements View.OnClickListener {
	final CardPaymentInputView page;
	AgreementClickListener(CardPaymentInputView inputView) {
		page = inputView;
	}
	public void onClick(View view) {
		BaseContentLayout layout = new AgreementPage(page.activity,
				5).build();
		try {
			page.activity.getPageManager().showPageWithListener(layout, new AgreementPageListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
