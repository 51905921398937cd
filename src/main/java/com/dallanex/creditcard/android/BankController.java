/*
 * Swaps the payment form in the home page's container: choosing a bank or a saved card builds a
 * new CardPaymentInputView, and showForm removes the previous form before adding the new one, so
 * successive choices leave one form shown.
 */
package com.dallanex.creditcard.android;

import android.widget.LinearLayout;

/**
 * 选中银行或历史卡后，在主页面的表单区域换上对应的支付表单
 */
public class BankController {

	private final LinearLayout container;
	private final DallanexActivity activity;
	PayState payState;

	public BankController(LinearLayout container, DallanexActivity activity) {
		this.container = container;
		this.activity = activity;
	}

	public void onBankSelected(BankSelector selector, BankBean bank) {
		showForm(new CardPaymentInputView(activity, selector, bank));
	}

	public void onElementSelected(PayElement element, BankSelector selector) {
		showForm(new CardPaymentInputView(activity, element, selector));
	}

	private void showForm(CardPaymentInputView form) {
		// Null only before the first choice, when there is no form to remove.
		if (payState != null) {
			container.removeView(payState.form);
		}
		container.addView(form.getView());
		payState = new PayState(form);
	}
}
