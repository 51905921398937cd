/*
 * Dialog button handler that ticks the agreement checkbox and then submits the payment, so any
 * change listener on the checkbox runs before submitPayment.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

  final CardPaymentInputView page;


  ConfirmDialogClickListener(CardPaymentInputView cardPaymentInputView) {
    this.page = cardPaymentInputView;
  }

  public void onClick(DialogInterface dialog, int which) {
    this.page.agreeCheckBox.setChecked(true);
    this.page.submitPayment();
  }
}
