/*
 * Opaque ARGB text colours; several names share one value, so changing one constant leaves the
 * others that match it unchanged.
 */
package com.dallanex.creditcard.android;

/**
 * 文字颜色
 */
public class ColorRes {
	public static final int HIGHLIGHT = 0xFFFF8400;
	public static final int TEXT = 0xFF4C596E;
	public static final int TITLE = 0xFF385A6B;
	public static final int bankText = 0xFF4C596E;
	public static final int promptText = 0xFF4C596E;
	public static final int textFocal = 0xFFFF8400;
	public static final int textNormal = 0xFF4C596E;
}
