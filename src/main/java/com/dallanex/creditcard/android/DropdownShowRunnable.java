package com.dallanex.creditcard.android;

import android.widget.ImageView;

/**
 * Shows the page's popup as a dropdown under an image, using the image's tag as the popup text;
 * the width is reset to popupWidth on each run before it may be narrowed.
 */
class DropdownShowRunnable implements Runnable {

  final ImageView view;
  final CardPaymentInputView page;


  DropdownShowRunnable(CardPaymentInputView page, ImageView view) {
    this.page = page;
    this.view = view;
  }

  public void run() {
    this.page.popupText.setText((String) this.view.getTag());
    this.page.popupWindow.setWidth(this.page.popupWidth);
    int[] pos = new int[2];
    this.view.getLocationOnScreen(pos);
    // The popup's right edge always lands 45px right of the image's left edge. When the image's
    // screen x is less than popupWidth, the popup is narrowed so it starts at x 0; for example, x
    // 100 with popupWidth 300 gives width 145 and offset -100.
    if (pos[0] < this.page.popupWidth) {
      int width = pos[0] + 45;
      System.out.println("" + width);
      System.out.println("" + (-pos[0]));
      this.page.popupWindow.setWidth(width);
      this.page.popupWindow.showAsDropDown(view, -pos[0], 0);
    } else {
      System.out.println("" + (-this.page.popupWidth + 45));
      this.page.popupWindow.showAsDropDown(view, -this.page.popupWidth + 45, 0);
    }
  }
}
