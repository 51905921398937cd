/*
 * Page-change callback reached through an AgreementClickListener. It logs an event under the
 * card-input page name, ends timing for the page manager's current view when there is one, then
 * starts timing for the view being shown.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class AgreementPageListener implements PageListener {
	final AgreementClickListener listener;
	AgreementPageListener(AgreementClickListener listener) {
		this.listener = listener;
	}
	public void onPageShown(View view) {
		LogUtil.logEvent(listener.page.activity, PageNames
				.pageName(CardPaymentInputView.class), "");
		View baseView = listener.page.activity.getPageManager().getCurrentView();
		if (baseView != null)
		{
			LogUtil.pageEnd(listener.page.activity, PageNames.pageName(baseView.getClass()));
		}
		LogUtil.pageStart(listener.page.activity, PageNames.pageName
				(view.getClass()));
	}
}
