/*
 * Passes the focused image as the parent's second image, so it also shows when pressed.
 */
package com.dallanex.creditcard.android;

import android.content.Context;

/**
 * 普通/获得焦点两种状态的背景
 */
public class StateDrawableBuilder extends SelectorDrawableBuilder {

	public StateDrawableBuilder(Context context, String normalName, String focusedName) {
		super(context, normalName, focusedName);
	}
}
