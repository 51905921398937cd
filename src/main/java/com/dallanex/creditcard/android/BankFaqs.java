/*
 * Holds a fixed list of seven help texts for the supported-banks section, filled once by the
 * static initializer; readers pick entries by position, so insertion order matters.
 */
package com.dallanex.creditcard.android;

import java.util.ArrayList;
import java.util.List;

/**
 * “支持银行”栏的说明条目；帮助页显示第 0 条（信用卡）和第 6 条（储蓄卡）
 */
public class BankFaqs {

	/**
	 * Wraps one help text, fixed at construction.
	 */
	static class Item {
		private final String content;

		Item(String content) {
			this.content = content;
		}

		public String getContent() {
			return content;
		}
	}

	public static final List<Item> items = new ArrayList<Item>();

	static {
		items.add(new Item("信用卡：支持收银台银行列表中列出的各银行信用卡。"));
		items.add(new Item("信用卡支付需填写卡号、有效期和卡背面的后三位数字。"));
		items.add(new Item("部分银行还需填写持卡人姓名和身份证号。"));
		items.add(new Item("支付时需填写银行预留手机号码并获取短信验证码。"));
		items.add(new Item("单笔支付限额以发卡行规定为准。"));
		items.add(new Item("如有疑问请联系发卡行。"));
		items.add(new Item("储蓄卡：支持收银台银行列表中列出的各银行储蓄卡。"));
	}
}
