/*
 * Looks up both images by resource name through ResourceUtils on each build call and wraps them in
 * a StateListDrawable.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 按钮背景选择器：按下或获得焦点时显示第二张图，其余状态显示第一张图
 */
public class SelectorDrawableBuilder {

	private final Context context;
	private final String normalName;
	private final String pressedName;

	public SelectorDrawableBuilder(Context context, String normalName, String pressedName) {
		this.context = context;
		this.normalName = normalName;
		this.pressedName = pressedName;
	}

	public Drawable build() {
		StateListDrawable drawable = new StateListDrawable();
		Drawable pressedDrawable = context.getResources().getDrawable(
				ResourceUtils.getDrawableId(context, pressedName));
		Drawable normalDrawable = context.getResources().getDrawable(
				ResourceUtils.getDrawableId(context, normalName));
		drawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
		drawable.addState(new int[] { android.R.attr.state_focused }, pressedDrawable);
		// StateListDrawable uses the first state set that matches, and the empty set matches every
		// state. This entry must therefore stay last, or it would hide the pressed and focused
		// images.
		drawable.addState(new int[] {}, normalDrawable);
		return drawable;
	}
}
