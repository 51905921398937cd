/*
 * Holds the form now shown and passes card details into it through fillFromRequest.
 */
package com.dallanex.creditcard.android;

/**
 * 当前显示的支付表单；换卡重选银行后，用上一张表单填写的内容回填新表单
 */
class PayState {

	final CardPaymentInputView form;
	String warning;
	boolean supportDebit;

	PayState(CardPaymentInputView form) {
		this.form = form;
	}

	void setCardPayInfo(CardPayInfo info) {
		form.fillFromRequest(info);
	}
}
