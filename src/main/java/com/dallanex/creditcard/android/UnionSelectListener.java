/*
 * Acts only when the view reports a true state: it syncs the selector's active tab first, then
 * opens the bank dialog for that tab, anchored at the view.
 */
package com.dallanex.creditcard.android;

import android.view.View;

/**
 * “其他银行”按钮被选中时弹出其余银行的列表
 */
class UnionSelectListener implements OnViewStateListener {

	final BankSelector selector;

	UnionSelectListener(BankSelector bankSelector) {
		selector = bankSelector;
	}

	@Override
	public void onStateChanged(View view, boolean focus) {
		if (focus) {
			selector.syncActiveTab();
			selector.showBankDialog(selector.activeTab, view);
		}
	}
}
