/*
 * ARGB colour constants for the order bar; the FF alpha byte makes both fully opaque.
 */
package com.dallanex.creditcard.android;

/**
 * 订单栏颜色
 */
public class ColorConfig {
	public static final int amountColor = 0xFFFFFF00;
	public static final int labelColor = 0xFF6F6F6F;
}
