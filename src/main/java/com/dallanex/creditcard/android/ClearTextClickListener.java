/*
 * Click handler that sets the EditText it was built with to empty text; each instance serves one
 * field.
 */
package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {

  final EditText text;
  final CardPaymentInputView page;


  ClearTextClickListener(CardPaymentInputView page, EditText text) {
    this.page = page;
    this.text = text;
  }

  public void onClick(View view) {
    this.text.setText("");
  }
}
