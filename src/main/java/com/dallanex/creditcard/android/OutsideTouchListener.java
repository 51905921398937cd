/*
 * Dismisses the controller's keyboard window and consumes the event when a touch lands outside it.
 * Any other touch returns false, so normal handling continues.
 */
package com.dallanex.creditcard.android;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final SecureKeyboard controller;

    OutsideTouchListener(SecureKeyboard controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            controller.keyboardWindow.dismiss();
            return true;
        }
        return false;
    }
}
