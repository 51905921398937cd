/*
 * Posted with a delay by LocationHelper.locate to end GPS updates once gpsTimeout passes.
 */
package com.dallanex.creditcard.android;

class StopGpsRunnable implements Runnable {
    final LocationHelper helper;

    StopGpsRunnable(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.stopLocating();
    }
}
