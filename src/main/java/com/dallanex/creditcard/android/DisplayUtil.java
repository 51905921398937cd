/*
 * Provides a float-taking dp-to-pixel conversion that delegates to DensityUtil, so both give
 * identical results.
 */
package com.dallanex.creditcard.android;

import android.content.Context;

/**
 * dp 转像素，与 DensityUtil 同一算法
 */
public class DisplayUtil {

	public static int dpToPx(Context context, float dp) {
		return DensityUtil.dipToPx(context, dp);
	}
}
