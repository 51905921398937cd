/*
 * Submit button handler that locks the button, shows the loading dialog and validates every field
 * before paying.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

  final CardPaymentInputView page;


  SubmitClickListener(CardPaymentInputView page) {
    this.page = page;
  }

  private void submit() {
    this.page.submitButton.setClickable(false);
    this.page.loadingDialog.show("");
    // Moving focus to the dummy view makes the focused field lose focus, so its focus-lost check
    // and tip run before validateAll.
    this.page.focusDummy.requestFocus();
    if (this.page.validateAll()) {
      // A saved card goes straight to submitPayment, while a new card goes through verifyCard; on
      // this path the button stays unclickable and the dialog stays shown.
      if (this.page.isSavedCard) {
        SilentLog.log("历史卡不用校验kabin直接支付");
        this.page.submitPayment();
      } else {
        this.page.verifyCard();
      }
    } else {
      // Failed validation undoes the lock so the fields can be corrected and submitted again.
      this.page.loadingDialog.dismiss();
      this.page.submitButton.setClickable(true);
    }
  }

  public void onClick(View view) {
    this.submit();
  }
}
