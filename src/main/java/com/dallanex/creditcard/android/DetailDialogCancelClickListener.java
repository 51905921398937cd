/*
 * Click handler on the order detail view that cancels its dialog; cancel, unlike dismiss, also
 * fires the DetailDialogCancelListener that OrderDetailClickListener sets.
 */
package com.dallanex.creditcard.android;

import android.app.AlertDialog;
import android.view.View;

class DetailDialogCancelClickListener implements View.OnClickListener {

  final AlertDialog dialog;
  final OrderDetailClickListener clickListenerOwner;

  DetailDialogCancelClickListener(OrderDetailClickListener owner, AlertDialog dialog) {
    this.clickListenerOwner = owner;
    this.dialog = dialog;
  }

  public void onClick(View view) {
    this.dialog.cancel();
  }
}
