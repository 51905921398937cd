/*
 * Writes debug-level logs; a null message is written as the text "null".
 */
package com.dallanex.creditcard.android;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLog {

	public static void log(String msg) {
		logWithTag("DebugLog", msg);
	}

	public static void logWithTag(String tag, String msg) {
		Log.d(tag, "" + msg);
	}
}
