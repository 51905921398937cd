/*
 * Runs when the controller's popup closes: it clears popupShowing first, then commits the input.
 */
package com.dallanex.creditcard.android;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SecureKeyboard controller;

	PopupDismissListener(SecureKeyboard controller) {
		this.controller = controller;
	}

	@Override
	public void onDismiss() {
		controller.popupShowing = false;
		controller.commitInput();
	}
}
