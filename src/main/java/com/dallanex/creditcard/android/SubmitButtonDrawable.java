/*
 * Fixes the parent's two drawable names; ResultPage also uses this background for its return
 * button.
 */
package com.dallanex.creditcard.android;

import android.content.Context;

/**
 * 可点击状态的确认支付按钮背景，与安全键盘“确定”键同一套图
 */
public class SubmitButtonDrawable extends SelectorDrawableBuilder {

	public SubmitButtonDrawable(Context context) {
		super(context, "ump_key_button_sure_normall", "ump_key_button_sure_down");
	}
}
