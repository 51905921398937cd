package com.dallanex.creditcard.android;

import android.view.View;

class BankSelectListener implements OnViewStateListener {
	
	final BankSelector selector;

	BankSelectListener(BankSelector paramBankSelector) {
		this.selector = paramBankSelector;
	}

	@Override
	public void onStateChanged(View paramView, boolean paramBoolean) {
		if (paramBoolean) {
			this.selector.syncActiveTab();
			if(paramView.getTag() instanceof BankBean) {
				BankBean item = (BankBean) paramView.getTag();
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
				PayElement item = (PayElement) paramView.getTag();
				this.selector.controller.onElementSelected(item,this.selector);
				LogUtil.logPageEvent(selector.activity, PageNames.pageName(CardPaymentInputView.class), "", item.getElementName()+"");
			}
			this.selector.resetGrids();
		}
	}
}
