/*
 * Click handler for the SMS code button. It settles on a phone number, validates it for a new
 * card, then shows a loading dialog and sends an SMS request whose reply goes to a
 * ResponseCallback built with the page.
 */
package com.dallanex.creditcard.android;

import android.text.TextUtils;
import android.view.View;

class SmsCodeClickListener implements View.OnClickListener {

  final CardPaymentInputView page;

  SmsCodeClickListener(CardPaymentInputView page) {
    this.page = page;
  }

  public void onClick(View view) {
    LogUtil.logEvent(this.page.activity, PageNames.pageName(CardPaymentInputView.class), "");
    String phoneNumber;
    // For a new card the typed number is stored on the page before validation, so even a rejected
    // number is kept; a saved card reuses the stored number without checking it.
    if (!page.isSavedCard) {
        phoneNumber = page.bankPhoneInput.getText().toString();
        page.bankPhoneNumber = phoneNumber;
        // A number is rejected when it is empty, shorter than 11 characters or refused by
        // isValidPhone; the alert is shown and no request is sent.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11 
        		|| !KeyboardUtil.isValidPhone(phoneNumber)) {
            KeyboardUtil.showAlert(this.page.activity, "", "\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7\u7801");
            return;
        }
    } else {
      phoneNumber = this.page.bankPhoneNumber;
    }

    // agreed is set to true on every request that passes validation, and ConfirmPayDialogListener
    // later passes it to selectBank.
    this.page.agreed = true;
    LogUtil.logEventLabel(this.page.activity, PageNames.pageName(CardPaymentInputView.class), "", KeyboardUtil.wrapWithParens("", phoneNumber));
    this.page.loadingDialog.show("\u6b63\u5728\u8bf7\u6c42\u4e0b\u53d1\u77ed\u4fe1\u9a8c\u8bc1\u7801...");
    // The request carries the activity's tradeNo, busiType 1 and the phone number as mobileId; the
    // loading dialog shown above is not dismissed in this method.
    HttpClientProvider.getInstance(this.page.activity).request(this.page.activity,
    	    "http://m.pay.example:8080/wirelessbusi/commenurl", new RequestParams("", 513,
    	        new String[][]{{"tradeNo", this.page.activity.tradeNo},
    	            {"busiType", "1"}, {"mobileId", phoneNumber}}),
    	    new ResponseCallback(this.page));
  }
}
