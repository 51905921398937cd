/*
 * Runs whenever the order detail dialog is cancelled, whether by a tap on the detail view, a tap
 * outside it or back, and logs an event under the HomePanel page name.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class DetailDialogCancelListener implements DialogInterface.OnCancelListener {

  final OrderDetailClickListener owner;

  DetailDialogCancelListener(OrderDetailClickListener owner) {
    this.owner = owner;
  }

  public void onCancel(DialogInterface dialog) {
    LogUtil.logEvent(this.owner.activity, PageNames.pageName(HomePanel.class), "");
  }
}
