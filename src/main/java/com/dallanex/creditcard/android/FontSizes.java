/*
 * Text sizes in sp, passed straight to TextView.setTextSize; MEDIUM and header share the value 16.
 */
package com.dallanex.creditcard.android;

/**
 * 字号（sp）
 */
public class FontSizes {
	public static final float MEDIUM = 16f;
	public static final float agreement = 14f;
	public static final float header = 16f;
	public static final float normal = 15f;
}
