/*
 * Swaps the agreement checkbox's button drawable as it toggles and logs a labelled event for each
 * state.
 */
package com.dallanex.creditcard.android;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CardPaymentInputView page;
	/**
	 * Drawable resource id used while checked; the unchecked drawable is looked up by name through
	 * ResourceUtils on every uncheck.
	 */
	final int checkedDrawableId;
	CheckedChangeListener(CardPaymentInputView page, int checkedDrawableId) {
		this.page = page;
		this.checkedDrawableId = checkedDrawableId;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			page.agreeCheckBox.setButtonDrawable(checkedDrawableId);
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
