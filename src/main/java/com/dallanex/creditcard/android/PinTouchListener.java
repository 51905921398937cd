/*
 * Touch handler that opens a shared SecureKeyboard when a touch ends on the CVV2 field or the pay
 * password field. It passes 3 and cvv2History for the first, and 6, payPasswordHistory and "pin"
 * for the second.
 */
package com.dallanex.creditcard.android;

import android.view.MotionEvent;
import android.view.View;

class PinTouchListener implements View.OnTouchListener {

  final CardPaymentInputView page;


  PinTouchListener(CardPaymentInputView page) {
    this.page = page;
  }

  public boolean onTouch(View view, MotionEvent event) {
    // Only the finger-up event opens the keyboard, so one tap opens it once; the keyboard object
    // is created on first use and reused for both fields.
    if (MotionEvent.ACTION_UP == event.getAction()) {
      if (view.getId() == this.page.cvv2Id) {
        if (this.page.secureKeyboard == null) {
          this.page.secureKeyboard = new SecureKeyboard();
        }

        this.page.secureKeyboard.show(this.page.activity, this.page.cvv2Input,
            3, this.page.cvv2History, "");
      } else if (view.getId() == this.page.payPasswordId) {
        if (this.page.secureKeyboard == null) {
          this.page.secureKeyboard = new SecureKeyboard();
        }

        this.page.secureKeyboard.show(this.page.activity, this.page.payPasswordInput,
            6, this.page.payPasswordHistory, "pin");
      }
    }

    // Every touch is consumed, including down and move, so the field's own touch handling, such as
    // raising the system keyboard, never runs.
    return true;
  }
}
