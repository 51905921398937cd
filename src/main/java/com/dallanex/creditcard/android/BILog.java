/*
 * Thin wrappers over Android's Log; each message is concatenated with "", so a null message is
 * logged as the text "null".
 */
package com.dallanex.creditcard.android;

import android.util.Log;

/**
 * 银行选择相关的日志；tag 可以为 null
 */
public class BILog {

	public static void log(String msg) {
		put("BILog", msg);
	}

	public static void put(String tag, String msg) {
		Log.i(tag, "" + msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, "" + msg);
	}
}
