package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.ImageView;

/**
 * Click handler that logs a labelled event carrying its stored text, then asks the page to show
 * the tip for its stored image view, which need not be the clicked view.
 */
class ImageRefreshClickListener implements View.OnClickListener {

  final CardPaymentInputView page;
  final String text;
  final ImageView view;


  ImageRefreshClickListener(CardPaymentInputView page, String text, ImageView view) {
    this.page = page;
    this.text = text;
    this.view = view;
  }

  public void onClick(View clicked) {
    LogUtil.logEventLabel(this.page.activity, PageNames.pageName(CardPaymentInputView.class),
        "", this.text);
    this.page.showTip(this.view);
  }
}
