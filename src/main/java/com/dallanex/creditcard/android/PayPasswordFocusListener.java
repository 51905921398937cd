/*
 * Shows or hides the pay-password tip as the field gains and loses focus. On gaining focus the tip
 * is hidden and the system keyboard is closed. On losing focus the tip shows only when
 * isPayPasswordValid is false.
 */
package com.dallanex.creditcard.android;

import android.view.View;

/**
 * 支付密码框用安全键盘输入，获得焦点时收起系统输入法
 */
class PayPasswordFocusListener implements View.OnFocusChangeListener {
	final CardPaymentInputView page;
	PayPasswordFocusListener(CardPaymentInputView page) {
		this.page = page;
	}
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			page.payPasswordTip.setVisibility(View.GONE);
			KeyboardUtil.hideSoftKeyboardFromDecor(page.activity);
		} else if (page.isPayPasswordValid() == false) {
			page.payPasswordTip.setVisibility(View.VISIBLE);
		} else {
			page.payPasswordTip.setVisibility(View.GONE);
		}
	}
}
