/*
 * Focus handler for the SMS code field that logs every focus change. Gaining focus logs an event,
 * hides the tip, and shows the clear button only when the field has text.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class SmsCodeFocusListener implements View.OnFocusChangeListener {

  final CardPaymentInputView page;


  SmsCodeFocusListener(CardPaymentInputView page) {
    this.page = page;
  }

  public void onFocusChange(View view, boolean hasFocus) {
    SilentLog.log("" + hasFocus);
    if (hasFocus) {
      LogUtil.logEvent(this.page.activity, PageNames.pageName(CardPaymentInputView.class), "");
      this.page.smsCodeTip.setVisibility(View.GONE);
      if (this.page.smsCodeTip.getVisibility() == View.GONE && this.page.isNotEmpty(this.page.smsCodeInput)) {
        this.page.smsCodeClear.setVisibility(View.VISIBLE);
      }
    } else {
      // On focus loss the tip shows only when isSmsCodeValid fails, and the clear button hides in
      // both cases.
      if(!this.page.isSmsCodeValid())
      {
    	  this.page.smsCodeTip.setVisibility(View.VISIBLE);
      }
      else
      {
    	  this.page.smsCodeTip.setVisibility(View.GONE);
      }
      this.page.smsCodeClear.setVisibility(View.GONE);
    }
  }
}
