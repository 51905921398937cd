// Stand-in for the JPush SDK's JPushInterface: only the members the app calls.
// The push service itself is not rebuilt here: deliverMessage hands a custom message to the
// app's receiver the way the service does (the MESSAGE_RECEIVED broadcast with the message extra).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Empty in this stub; the JPush SDK's own init starts its push service.
	 */
	public static void init(Context context) {
	}

	// Not an SDK member: what the push service does when a custom message for this app arrives.
	public static void deliverMessage(Context context, String message) {
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.addCategory(context.getPackageName());
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent, context.getPackageName() + ".permission.JPUSH_MESSAGE");
	}
}
