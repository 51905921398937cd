/*
 * Finishes the activity it was built with when an intent arrives whose action equals
 * HistoryRefreshBroadCast.ACTION_ADD_SUCCESS; any other action is ignored.
 */
package com.syrerix.android.gamebuyer.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 支付成功后关闭持有它的页面
 */
public class BroadCast extends BroadcastReceiver {

	Activity activity = null;

	public BroadCast(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (HistoryRefreshBroadCast.ACTION_ADD_SUCCESS.equals(intent.getAction())) {
			activity.finish();
		}
	}

}
