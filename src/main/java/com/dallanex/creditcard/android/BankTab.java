/*
 * Plain holder for one payment-method tab; the constructor sets only the owning selector and the
 * tab's position, leaving the view, grid and lists null until filled elsewhere.
 */
package com.dallanex.creditcard.android;

import android.view.View;

import java.util.ArrayList;

/**
 * 一个支付方式标签：标签视图、它的银行格子，以及格子里的银行或历史卡
 */
public class BankTab {

	final BankSelector selector;
	final int index;
	View tabView;
	BankGrid grid;
	ArrayList<BankBean> banks, extraBanks;
	ArrayList<PayElement> cards, extraCards;

	BankTab(BankSelector selector, int index) {
		this.selector = selector;
		this.index = index;
	}
}
