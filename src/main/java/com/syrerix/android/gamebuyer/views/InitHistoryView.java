/*
 * Reuses the parent's three text fields with a different item type, and the second field shows the
 * account instead of the time. This setShow overloads the parent's rather than overriding it.
 */
package com.syrerix.android.gamebuyer.views;

import android.content.Context;
import android.util.AttributeSet;

import com.syrerix.android.gamebuyer.modle.InitHistoryItem;

/**
 * 首页最近订单的一行：游戏名、帐号、状态
 */
public class InitHistoryView extends CXItemView {

	public InitHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShow(InitHistoryItem item) {
		nameView.setText(item.gameName);
		timeView.setText(item.accountVal);
		stateView.setText(item.stateMsg);
	}
}
