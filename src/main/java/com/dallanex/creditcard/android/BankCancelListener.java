/*
 * When the bank choice dialog is cancelled, logs it and records a page cancel against the card
 * payment input page.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class BankCancelListener implements DialogInterface.OnCancelListener {
	
	final BankSelector selector;
	
	BankCancelListener(BankSelector bankSelector) {
		selector = bankSelector;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		BILog.log("其他银行选择取消了");
		LogUtil.logPageCancel(selector.activity, PageNames.pageName(CardPaymentInputView.class), "");
	}
}
