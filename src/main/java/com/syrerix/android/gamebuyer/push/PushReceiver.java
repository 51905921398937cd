/*
 * Parses the push message text as JSON into PushData; malformed JSON is printed and the push is
 * dropped. Unless the type is "-1", it starts GameBuyerActivity with pdtId and orderId extras.
 */
package com.syrerix.android.gamebuyer.push;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.syrerix.android.gamebuyer.GameBuyerActivity;

/**
 * 接收极光推送的自定义消息：订单推送打开首页并由首页打开该订单，游戏公告(-1)不打开订单
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PushData data;
		try {
			data = new PushData(new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE)));
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (!data.type.equals("-1")) {
			Intent i = new Intent(context, GameBuyerActivity.class);
			i.putExtra("pdtId", data.pdtId);
			i.putExtra("orderId", data.orderId);
			// Required because a receiver's context is not an activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
}
