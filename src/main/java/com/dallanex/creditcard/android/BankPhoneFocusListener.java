/*
 * Focus handler for the bank phone field. Gaining focus logs an event, hides the tip, and shows
 * the clear button only when the field has text; losing focus checks the number.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class BankPhoneFocusListener implements View.OnFocusChangeListener {

  final CardPaymentInputView page;


  BankPhoneFocusListener(CardPaymentInputView page) {
    this.page = page;
  }

  public void onFocusChange(View view, boolean isFocused) {
    if (isFocused) {
      LogUtil.logEvent(this.page.activity, PageNames.pageName(CardPaymentInputView.class), "");
      this.page.bankPhoneTip.setVisibility(View.GONE);
      if (this.page.bankPhoneTip.getVisibility() == View.GONE && this.page.isNotEmpty(this.page.bankPhoneInput)) {
        this.page.bankPhoneClear.setVisibility(View.VISIBLE);
      }
    } else {
      // On focus loss the tip shows only when isBankPhoneValid fails, and the clear button is
      // hidden either way.
      if(!this.page.isBankPhoneValid())
      {
    	  this.page.bankPhoneTip.setVisibility(View.VISIBLE);
      }
      else
      {
    	  this.page.bankPhoneTip.setVisibility(View.GONE);
      }
      this.page.bankPhoneClear.setVisibility(View.GONE);
    }
  }
}
