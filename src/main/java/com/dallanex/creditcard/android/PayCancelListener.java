/*
 * On click, logs leaving the current page, then ends the activity with result code 1001 and a
 * user-cancel message.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

/**
 * 支付界面监听器
 */
class PayCancelListener implements DialogInterface.OnClickListener {

	final DallanexActivity activity;

	PayCancelListener(DallanexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The page stack must have a current page here, or this throws.
		LogUtil.logPageLeft(
				activity,
				PageNames.pageName(activity.pageStack.getCurrentView().getClass()));

		activity.finishWithResult("1001", "用户取消支付");
	}
}
