package com.dallanex.creditcard.android;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 统计与崩溃上报用的小工具
 */
public class AgentHelper {

	public static void log(String tag, String msg) {
		// Concatenating with "" passes a null msg to Log as the text "null".
		Log.d(tag, "" + msg);
	}

	/**
	 * Device's default time zone, to the second; LogUtil stamps every record with this value.
	 */
	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 1 means a report is sent at once; a report that cannot be sent is kept by LogUtil until the
	 * next flush.
	 */
	public static int getSendMode(Context context) {
		return 1;
	}

	public static boolean isOnline(Context context) {
		return KeyboardUtil.isNetworkAvailable(context);
	}
}
