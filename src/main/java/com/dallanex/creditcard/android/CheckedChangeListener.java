package com.dallanex.creditcard.android;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CardPaymentInputView page;
	final int color;
	CheckedChangeListener(CardPaymentInputView page, int color) {
		this.page = page;
		this.color = color;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			page.agreeCheckBox.setButtonDrawable(color);
			LogUtil.logEventLabel(page.activity, PageNames
					.pageName(CardPaymentInputView.class), "", "");
		} else {
			page.agreeCheckBox.setButtonDrawable(ResourceUtils.getDrawableId(
					page.activity, ""));
			LogUtil.logEventLabel(page.activity, PageNames
					.pageName(CardPaymentInputView.class), "", "");
		}
	}
}
