package com.dallanex.creditcard.android;

import android.view.MotionEvent;
import android.view.View;

class PinTouchListener implements View.OnTouchListener {

  final CardPaymentInputView page;


  PinTouchListener(CardPaymentInputView page) {
    this.page = page;
  }

  public boolean onTouch(View view, MotionEvent event) {
    if (MotionEvent.ACTION_UP == event.getAction()) {
      if (view.getId() == this.page.expiryType) {
        if (this.page.inputFormatter == null) {
          this.page.inputFormatter = new SecureKeyboard();
        }

        this.page.inputFormatter.show(this.page.activity, this.page.cvv2Input,
            3, this.page.cardNumberHistory, "");
      } else if (view.getId() == this.page.payPasswordType) {
        if (this.page.inputFormatter == null) {
          this.page.inputFormatter = new SecureKeyboard();
        }

        this.page.inputFormatter.show(this.page.activity, this.page.payPasswordInput,
            6, this.page.payPasswordHistory, "pin");
      }
    }

    return true;
  }
}
