/*
 * Each input field gets its own watcher and limit; the watcher acts only in afterTextChanged.
 */
package com.dallanex.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入长度，并在每次输入后刷新确认支付按钮的状态
 */
class InputTextWatcher implements TextWatcher {
	final CardPaymentInputView page;
	final EditText input;
	final int maxLength;

	InputTextWatcher(CardPaymentInputView page, EditText input, int maxLength) {
		this.page = page;
		this.input = input;
		this.maxLength = maxLength;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		if (s.length() > maxLength) {
			// Deleting from the Editable calls this watcher again, and that second pass finds the
			// length equal to maxLength, so it only refreshes the button; pasting 6 digits with
			// maxLength 4 keeps the first 4.
			s.delete(maxLength, s.length());
		}
		page.refreshSubmitButton();
	}
}
