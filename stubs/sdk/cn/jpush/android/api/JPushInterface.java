// Stand-in for the JPush SDK's JPushInterface: only the members the app calls.
// The push service itself is not rebuilt here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}
}
