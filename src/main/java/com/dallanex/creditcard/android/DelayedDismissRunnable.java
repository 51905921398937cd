/*
 * Run on its own thread, it sleeps half a second and then sends message 1 to the controller's
 * handler.
 */
package com.dallanex.creditcard.android;

class DelayedDismissRunnable implements Runnable {
    final SecureKeyboard controller;

    DelayedDismissRunnable(SecureKeyboard controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            controller.handler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
