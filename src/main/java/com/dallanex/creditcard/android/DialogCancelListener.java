/*
 * Cancels the dialog it is attached to, whichever button was clicked.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final DallanexActivity activity;

	DialogCancelListener(DallanexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
