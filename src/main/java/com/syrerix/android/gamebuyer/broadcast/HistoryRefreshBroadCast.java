/*
 * Reloads the hosting screen's list whenever either of two action strings arrives, by casting the
 * stored activity to GameBuyerActivity and calling refreshList.
 */
package com.syrerix.android.gamebuyer.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrerix.android.gamebuyer.GameBuyerActivity;

public class HistoryRefreshBroadCast extends BroadcastReceiver {
	
	public static final String ACTION_ADD_SUCCESS = "com.syrerix.android.buyer.zhifu.success";
	public static final String ACTION_REFRESH = "com.syrerix.android.buyer.zhifu.refresh";
	
	Activity activity = null;
	
	/**
	 * The activity passed here must be a GameBuyerActivity, or the cast throws ClassCastException
	 * on the first matching broadcast.
	 */
	public HistoryRefreshBroadCast(Activity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(ACTION_ADD_SUCCESS)){
			((GameBuyerActivity)activity).refreshList();
		}
		if(action.equals(ACTION_REFRESH)){
			((GameBuyerActivity)activity).refreshList();
		}
	}

}
