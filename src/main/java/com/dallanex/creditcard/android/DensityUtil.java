/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel: 15 dp at density
 * 1.5 gives 22.5 + 0.5, truncated to 23 px.
 */
package com.dallanex.creditcard.android;

import android.content.Context;

/**
 * dp 与像素的换算
 */
public class DensityUtil {

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, int dp) {
		return dipToPx(context, dp);
	}
}
