/*
 * Wraps a ProgressDialog that the back key cannot cancel, so only dismiss() closes it; each show()
 * sets a new message.
 */
package com.dallanex.creditcard.android;

import android.app.ProgressDialog;

/**
 * 请求进行中的等待框
 */
public class LoadingDialog {

	private final ProgressDialog dialog;

	public LoadingDialog(DallanexActivity activity) {
		dialog = new ProgressDialog(activity);
		dialog.setCancelable(false);
	}

	public void show(String message) {
		dialog.setMessage(message);
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
