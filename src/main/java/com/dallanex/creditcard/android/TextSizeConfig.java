/*
 * Holds one shared text-size constant as a plain float.
 */
package com.dallanex.creditcard.android;

/**
 * 订单详情条目字号（sp）
 */
public class TextSizeConfig {
	public static final float itemTextSize = 14f;
}
