// Stand-in for the Alipay secure-payment SDK (the app's "paysafe" option). No payment service is
// reached: pay() takes the order string the app builds from ZhiFuModle and answers with an Alipay-style
// result, resultStatus={6001} (unpaid) unless a test's own call setPaid(true) made it {9000} (paid).
// Nothing on the app's start path sets it paid.
package com.alipay.android.app.sdk;

import android.app.Activity;

public class AliPay {

	public static final String PAID = "9000";
	public static final String UNPAID = "6001";

	private static volatile boolean paid = false;

	public AliPay(Activity activity) {
	}

	/** Blocking, as the SDK's own: call it off the main thread. */
	public String pay(String orderInfo) {
		boolean ok = paid && orderInfo != null && orderInfo.contains("out_trade_no=");
		return "resultStatus={" + (ok ? PAID : UNPAID) + "};memo={" + (ok ? "支付成功" : "支付未完成")
				+ "};result={" + (orderInfo == null ? "" : orderInfo) + "}";
	}

	/** For tests only: whether the next payments succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}
}
