package com.dallanex.creditcard.android;

import android.view.View;

/**
 * 页面横竖屏切换监听器
 */
class OrientationPageListener implements PageListener {
	final DallanexActivity activity;

	OrientationPageListener(DallanexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageShown(View page) {
		if (page != null) {
			int orientation = activity.getResources().getConfiguration().orientation;
			// Every page passed here must be a BaseContentLayout, or the cast throws.
			BaseContentLayout layout = (BaseContentLayout) page;
			if (orientation != layout.getOrientation()) {
				layout.setOrientation(orientation);
			}
			// Logs the page being left; this relies on the listener running before currentView
			// changes. The first page shown leaves none.
			if (activity.pageStack.getCurrentView() != null) {
				LogUtil.logPageLeft(
						activity,
						PageNames.pageName(activity.pageStack.getCurrentView()
								.getClass()));
			}
		} else {
			// A null page means the stack is empty, so the user is asked whether to give up the payment.
			activity.confirmCancelPayment();
		}
		if (page != null) {
			LogUtil.logPageShown(activity, PageNames.pageName(page.getClass()));
		}

	}
}
