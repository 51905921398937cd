package com.dallanex.creditcard.android;

import android.view.View;

class SecondFieldFocusListener implements View.OnFocusChangeListener {

  final CardPaymentInputView page;


  SecondFieldFocusListener(CardPaymentInputView page) {
    this.page = page;
  }

  public void onFocusChange(View view, boolean hasFocus) {
    IdStubs.getId("" + hasFocus);
    if (hasFocus) {
      LogUtil.logEvent(this.page.activity, PageNames.pageName(CardPaymentInputView.class), "");
      this.page.smsCodeTip.setVisibility(8);
      if (this.page.smsCodeTip.getVisibility() == 8 && this.page.isNotEmpty(this.page.smsCodeInput)) {
        this.page.smsCodeClear.setVisibility(0);
      }
    } else {
      if(!this.page.isSmsCodeValid())
      {
    	  this.page.smsCodeTip.setVisibility(0);
      }
      else
      {
    	  this.page.smsCodeTip.setVisibility(8);
      }
      this.page.smsCodeClear.setVisibility(8);
    }
  }
}
