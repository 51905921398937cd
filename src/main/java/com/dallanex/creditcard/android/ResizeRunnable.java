/*
 * Sets the SMS button 4px shorter than the SMS code input; getHeight is 0 before layout, so this
 * must run after the input is laid out.
 */
package com.dallanex.creditcard.android;

class ResizeRunnable implements Runnable {

  final CardPaymentInputView page;


  ResizeRunnable(CardPaymentInputView page) {
    this.page = page;
  }

  public void run() {
    this.page.sendSmsButton.setHeight(this.page.smsCodeInput.getHeight() - 4);
  }
}
