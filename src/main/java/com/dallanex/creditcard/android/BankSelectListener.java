/*
 * Handles a grid button becoming selected. It syncs the active tab, reads the bank or payment
 * element stored in the button's tag, hands it to the controller and logs a page event, then
 * clears selections in the other grids.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class BankSelectListener implements OnViewStateListener {
	
	final BankSelector selector;

	BankSelectListener(BankSelector bankSelector) {
		this.selector = bankSelector;
	}

	@Override
	public void onStateChanged(View view, boolean selected) {
		if (selected) {
			this.selector.syncActiveTab();
			// Bank grids tag buttons with a BankBean; any other tag is treated as a PayElement
			// from the card grid.
			if(view.getTag() instanceof BankBean) {
				BankBean item = (BankBean) view.getTag();
				BILog.put(BankSelector.emptyTag, 
						item.toString()
						+ "" + 
						this.selector.currentGroup.getCardType()
						+ "" + 
						this.selector.currentGroup.getProductId());
				this.selector.controller.onBankSelected(this.selector, item);
				LogUtil.logPageEvent(selector.activity, PageNames.pageName(CardPaymentInputView.class), "",item.getBankName() + "" + 
						this.selector.currentGroup.getPayType() + "");
			} else {
				BILog.put(BankSelector.emptyTag, "");
				PayElement item = (PayElement) view.getTag();
				this.selector.controller.onElementSelected(item,this.selector);
				LogUtil.logPageEvent(selector.activity, PageNames.pageName(CardPaymentInputView.class), "", item.getElementName()+"");
			}
			this.selector.resetGrids();
		}
	}
}
