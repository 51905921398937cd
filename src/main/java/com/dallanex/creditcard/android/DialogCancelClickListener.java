/*
 * Dialog button handler that logs a labelled event under the card-input page name before
 * cancelling the dialog, so any OnCancelListener on it also runs.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {

  final CardPaymentInputView page;


  DialogCancelClickListener(CardPaymentInputView page) {
    this.page = page;
  }

  public void onClick(DialogInterface dialog, int which) {
    LogUtil.logEventLabel(this.page.activity, PageNames.pageName(CardPaymentInputView.class), "", "");
    dialog.cancel();
  }
}
