/*
 * Handles a tap in the other-banks dialog: the row index picks the bank from banks, so that list
 * must be in the same order as the dialog rows, and the index is stored on the active tab's grid
 * before the form is swapped and the dialog closed.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * 在“其他银行”列表中选定一家银行
 */
class BankChoiceListener implements DialogInterface.OnClickListener {

	final BankSelector selector;
	final ArrayList<BankBean> banks;
	final View tab;

	BankChoiceListener(BankSelector bankSelector, ArrayList<BankBean> banks, View tab) {
		selector = bankSelector;
		this.banks = banks;
		this.tab = tab;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		selector.activeTab.grid.secondaryIndex = which;
		selector.controller.onBankSelected(selector, banks.get(which));
		dialog.dismiss();
	}
}
