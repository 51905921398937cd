/*
 * Positive button of the bank dialog; dialog.cancel() fires the dialog's cancel listener, so it
 * logs like a back press.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

	class CancelButtonListener implements DialogInterface.OnClickListener {
		
		final BankSelector selector;
		
		CancelButtonListener(BankSelector bankSelector) {
			selector = bankSelector;
		}
	
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// 点击取消
			dialog.cancel();
			
		}
		
	}
