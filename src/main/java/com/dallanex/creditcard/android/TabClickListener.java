/*
 * Parses the clicked tab's String tag as an integer, such as "2", and activates that tab on the
 * selector; any other kind of tag throws.
 */
package com.dallanex.creditcard.android;

import android.view.View;

/**
 * 点击支付方式标签时切换到该标签，标签的 tag 是它的序号
 */
class TabClickListener implements View.OnClickListener {

	final BankSelector selector;

	TabClickListener(BankSelector bankSelector) {
		selector = bankSelector;
	}

	@Override
	public void onClick(View tab) {
		selector.activateTabAt(Integer.valueOf((String) tab.getTag()));
	}
}
