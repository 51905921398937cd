package com.dallanex.creditcard.android;

import android.view.View;

class FirstFieldFocusListener implements View.OnFocusChangeListener {

  final CardPaymentInputView page;


  FirstFieldFocusListener(CardPaymentInputView page) {
    this.page = page;
  }

  public void onFocusChange(View view, boolean isFocused) {
    if (isFocused) {
      LogUtil.logEvent(this.page.activity, PageNames.pageName(CardPaymentInputView.class), "");
      this.page.bankPhoneTip.setVisibility(8);
      if (this.page.bankPhoneTip.getVisibility() == 8 && this.page.isNotEmpty(this.page.bankPhoneInput)) {
        this.page.bankPhoneClear.setVisibility(0);
      }
    } else {
      if(!this.page.isBankPhoneValid())
      {
    	  this.page.bankPhoneTip.setVisibility(0);
      }
      else
      {
    	  this.page.bankPhoneTip.setVisibility(8);
      }
      this.page.bankPhoneClear.setVisibility(8);
    }
  }
}
