/*
 * Runnable that reports its JSON object through LogUtil with its context, letting the caller
 * choose when and on which thread the report runs.
 */
package com.dallanex.creditcard.android;

import android.content.Context;

import org.json.JSONObject;

final class JsonRunnable implements Runnable {

  final Context context;
  final JSONObject json;


  JsonRunnable(Context context, JSONObject json) {
    this.context = context;
    this.json = json;
  }

  public void run() {
    LogUtil.report(this.context, this.json);
  }
}
