/*
 * Page-change callback that ends timing for the page manager's current view, when there is one,
 * and starts timing for the view being shown; it matches AgreementPageListener without the extra
 * event log.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class ViewCallbackListener implements PageListener {
	final CardPaymentInputView page;
	ViewCallbackListener(CardPaymentInputView inputView) {
		page = inputView;
	}
	public void onPageShown(View view) {
		View baseView = page.activity.getPageManager().getCurrentView();
		if (baseView != null)
		{
			LogUtil.pageEnd(page.activity, PageNames.pageName(baseView.getClass()));
		}
		LogUtil.pageStart(page.activity, PageNames.pageName(view.getClass()));
	}
}
