package com.dallanex.creditcard.android;

/**
 * Receives one location outcome; LocationHelper passes type 1 for GPS, 2 cell, 3 Wi-Fi, 4 IP, -1
 * no network.
 */
public abstract interface LocationCallback
{
  public abstract void onLocationResult(boolean success, int type, String result);
}
