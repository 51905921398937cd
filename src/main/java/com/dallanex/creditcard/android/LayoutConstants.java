/*
 * Holds shared ViewGroup.LayoutParams templates in static fields, so every user of a field gets
 * the same mutable object; as plain ViewGroup params they carry only width and height, with no
 * margins or weight.
 */
package com.dallanex.creditcard.android;

import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

/**
 * 共用的布局参数模板，调用方总是先复制再修改
 */
public class LayoutConstants {
	public static final ViewGroup.LayoutParams FILL_PARAMS = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	public static final ViewGroup.LayoutParams WRAP_PARAMS = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	public static final ViewGroup.LayoutParams KEYBOARD = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	public static final ViewGroup.LayoutParams PREVIEW = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	/**
	 * The only template filling both directions; FILL_PARAMS, KEYBOARD and matchWidth are
	 * identical, as are WRAP_PARAMS, PREVIEW and wrapContent.
	 */
	public static final ViewGroup.LayoutParams matchParent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	public static final ViewGroup.LayoutParams matchWidth = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	public static final ViewGroup.LayoutParams wrapContent = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
}
