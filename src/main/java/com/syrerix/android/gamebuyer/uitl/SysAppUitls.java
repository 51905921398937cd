/*
 * Starts a direct call with ACTION_CALL, which needs the CALL_PHONE permission; NEW_TASK lets a
 * non-activity context start it.
 */
package com.syrerix.android.gamebuyer.uitl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SysAppUitls {

	/**
	 * 拨打电话
	 */
	public static void openCall(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
