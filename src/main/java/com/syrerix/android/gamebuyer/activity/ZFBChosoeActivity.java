/*
 * Lets the user pay an order, passed in as the "paymodle" extra, by one of four methods. Each
 * button starts an AsyncTask that builds request parameters from the order through UrlManage and
 * calls WebApi in the background with stateListener. In onPostExecute each task branches on the
 * state value that the listener set. A successful payment is announced with the zhifu.success
 * action, which is the action the receiver registered in onCreate listens for. The card route
 * instead starts DallanexActivity for a result and handles its answer in onActivityResult.
 */
package com.syrerix.android.gamebuyer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alipay.android.app.sdk.AliPay;
import com.dallanex.creditcard.android.DallanexActivity;
import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.broadcast.BroadCast;
import com.syrerix.android.gamebuyer.lib.ParamBuilder;
import com.syrerix.android.gamebuyer.lib.UrlManage;
import com.syrerix.android.gamebuyer.lib.WebApi;
import com.syrerix.android.gamebuyer.listener.RequestListener;
import com.syrerix.android.gamebuyer.modle.Daifu;
import com.syrerix.android.gamebuyer.modle.PayModle;
import com.syrerix.android.gamebuyer.modle.ZhiFuModle;
import com.syrerix.android.gamebuyer.uitl.StringUtil;

import org.json.JSONException;

/**
 * 选择支付方式
 */
public class ZFBChosoeActivity extends BaseActivity {

	IntentFilter myIntentFilter = null;
	/**
	 * Kept so that onDestroy unregisters the same receiver instance that onCreate registered.
	 */
	BroadCast reciver = null;
	// 订单
	private PayModle payModle = null;
	// 支付宝安全支付
	private Button paysafeButton = null;
	// 储蓄卡网页支付
	private Button cxkwapButton = null;
	// 银行卡快捷支付
	private Button liandongButton = null;
	// 微信找人代付
	private Button weixinButton = null;
	// 银行卡支付插件的请求码
	private static final int LIANDONG = 1;

	// 请求结果写入state：1 成功，2 网络异常，3 服务器错误
	private RequestListener stateListener = new RequestListener() {
		@Override
		public void onComplete(int reqId, String response) {
			// state is an inherited field shared by all four loaders, so it holds whichever
			// outcome was set last.
			state = 1;
		}

		@Override
		public void onIOException(int reqId, Exception e) {
			state = 2;
		}

		@Override
		public void onWeiboError(int reqId, String e) {
			state = 3;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zfb_choose);
		// Registered before any payment can start, and onDestroy unregisters it unconditionally,
		// so this call must stay in onCreate.
		registerBoradcastReceiver();
		// getSerializableExtra gives null when the extra is absent; the value is passed as it is
		// to every UrlManage call.
		payModle = (PayModle) getIntent().getSerializableExtra("paymodle");
		paysafeButton = (Button) findViewById(R.id.paysafe);
		cxkwapButton = (Button) findViewById(R.id.cxkwap);
		liandongButton = (Button) findViewById(R.id.liandong);
		weixinButton = (Button) findViewById(R.id.weixinpay);
		paysafeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click creates a new task, because an AsyncTask instance can run only once.
				new ZhiFuLoader().execute();
			}
		});
		cxkwapButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CxkWapLoader().execute();
			}
		});
		liandongButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new LianDongLoader().execute();
			}
		});
		weixinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DaiFuLoader().execute();
			}
		});
	}

	// 拼接支付宝安全支付的订单信息，签名由服务器给出
	private String getOrderInfo(ZhiFuModle zhiFu) {
		// With partner P and seller S, the string begins partner="P"&seller="S". Each append opens
		// with the previous value's closing quote, and the final sign_type pair closes the last
		// one. Only notify_url and sign are URL-encoded; the other values go in raw.
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append(zhiFu.partner);
		sb.append("\"&seller=\"").append(zhiFu.seller);
		sb.append("\"&out_trade_no=\"").append(zhiFu.out_trade_no);
		sb.append("\"&subject=\"").append(zhiFu.subject);
		sb.append("\"&body=\"").append(zhiFu.body);
		sb.append("\"&total_fee=\"").append(zhiFu.total_fee);
		sb.append("\"&notify_url=\"").append(StringUtil.urlEncode(zhiFu.notify_url));
		sb.append("\"&sign=\"").append(StringUtil.urlEncode(zhiFu.sign));
		sb.append("\"&sign_type=\"RSA\"");
		return sb.toString();
	}

	// 打开支付页面
	private void openWeb(String url) {
		Intent intent = new Intent(ZFBChosoeActivity.this, WebActivity.class);
		// The page address travels in the "str" extra.
		intent.putExtra("str", url);
		startActivity(intent);
	}

	private void showNetException() {
		// showConfirm and netException come from the base activity; the title is left empty.
		showConfirm(getString(R.string.netexception), "", netException);
	}

	// 银行卡支付插件返回："0000" 支付成功，其他（如 "1001" 用户取消）显示原因，订单仍未支付
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and a null data intent are ignored. resultCode is not checked, only
		// the "code" extra.
		if (requestCode == LIANDONG && data != null) {
			if ("0000".equals(data.getStringExtra("code"))) {
				// Sends the same action that the receiver registered in onCreate is filtered for.
				sendBroadcast(new Intent("com.syrerix.android.buyer.zhifu.success"));
			} else {
				// The plug-in's own message is shown with a fixed title, and nothing is retried.
				showConfirm(data.getStringExtra("message"), "提示", null);
			}
		}
	}

	/**
	 * 注册广播接收器：支付成功后关闭本页
	 */
	public void registerBoradcastReceiver() {
		myIntentFilter = new IntentFilter();
		// Only this action reaches the receiver through this filter.
		myIntentFilter.addAction("com.syrerix.android.buyer.zhifu.success");
		reciver = new BroadCast(this);
		registerReceiver(reciver, myIntentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// this relies on the registration in onCreate.
		unregisterReceiver(reciver);
	}

	// 支付宝安全支付：服务器下单，再交给支付宝
	private class ZhiFuLoader extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			ParamBuilder param = null;
			try {
				param = UrlManage.getZhiFuParams(payModle);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ZhiFuModle zhiFu = new WebApi().getZhiFu(param.getParamList(), stateListener);
			// A null model means no order came back; the task then returns null without calling
			// the payment SDK.
			if (zhiFu == null) {
				return null;
			}
			// The order string is handed to AliPay.pay, and its returned text becomes the task
			// result.
			return new AliPay(ZFBChosoeActivity.this).pay(getOrderInfo(zhiFu));
		}

		@Override
		protected void onPostExecute(String result) {
			// A state of 1 means the order request completed; 2 and 3 share the network-error
			// dialog, and any other value shows nothing.
			switch (state) {
			case 1:
				// Success is recognised only by the substring resultStatus={9000}; a null result
				// with state 1, including the no-order case, shows the retry message.
				if (result != null && result.contains("resultStatus={9000}")) {
					// 支付成功：关闭购买流程的页面，刷新首页
					sendBroadcast(new Intent("com.syrerix.android.buyer.zhifu.success"));
				} else {
					showConfirm("支付未完成，请重新支付", "提示", null);
				}
				break;
			case 2:
			case 3:
				showNetException();
				break;
			}
		}
	}

	// 储蓄卡网页支付：服务器下单，返回支付页面地址
	private class CxkWapLoader extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			ParamBuilder param = null;
			try {
				param = UrlManage.getcxkWapParams(payModle);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The returned string is the payment page address, which is opened in WebActivity when
			// state is 1.
			return new WebApi().getCxkWap(param.getParamList(), stateListener);
		}

		@Override
		protected void onPostExecute(String result) {
			switch (state) {
			case 1:
				openWeb(result);
				break;
			case 2:
			case 3:
				showNetException();
				break;
			}
		}
	}

	// 银行卡快捷支付：服务器下单，返回交易号，交给银行卡支付插件
	private class LianDongLoader extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			ParamBuilder param = null;
			try {
				param = UrlManage.getliandongParams(payModle);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The result is the trade number that the server created for this order.
			return new WebApi().getLiandong(param.getParamList(), stateListener);
		}

		@Override
		protected void onPostExecute(String result) {
			switch (state) {
			case 1:
				Intent intent = new Intent(ZFBChosoeActivity.this, DallanexActivity.class);
				intent.putExtra("tradeNo", result);
				// The request code LIANDONG routes the plug-in's answer to onActivityResult, which
				// reads its "code" and "message" extras.
				startActivityForResult(intent, LIANDONG);
				break;
			case 2:
			case 3:
				showNetException();
				break;
			}
		}
	}

	// 微信找人代付：服务器下单，返回代付页面
	private class DaiFuLoader extends AsyncTask<String, Integer, Daifu> {
		@Override
		protected Daifu doInBackground(String... params) {
			ParamBuilder param = null;
			try {
				param = UrlManage.getDaiFuParams(payModle);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return new WebApi().getDaifu(param.getParamList(), stateListener);
		}

		@Override
		protected void onPostExecute(Daifu result) {
			switch (state) {
			case 1:
				// A null model with state 1 leaves the page unchanged and shows no message.
				if (result != null) {
					openWeb(result.url);
				}
				break;
			case 2:
			case 3:
				showNetException();
				break;
			}
		}
	}
}
