/*
 * Sets up crash and statistics reporting, then sends a query request built from device and order
 * details and handles its answer in callbacks. A parsed response updates the stored config and
 * replaces the loading view with HomePanel, while a failed or unreadable response shows an error
 * dialog. Back presses go to the page stack once something has set it, and cancellation is
 * confirmed through a dialog.
 */
package com.dallanex.creditcard.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.Map;

/**
 * 支付插件的 Activity：按 Intent 中的 "tradeNo" 查询订单，查询期间显示载入页面，
 * 查到后显示主页面；结果通过 finishWithResult 以 "code"、"message" 交回调用方。
 */
public class DallanexActivity extends Activity implements PayResponseListener {

	String tradeNo;
	/**
	 * This field and orderData are both set to the same result object in onRequestResult.
	 */
	QueryResult orderInfo;
	QueryResult orderData;
	PageStack pageStack;
	private LoadingPage loadingPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReporter crashReporter = CrashReporter.getInstance();
		crashReporter.setContext(this);
		// The crash reporter becomes the default handler before any other setup, so failures later
		// in onCreate reach it as well.
		Thread.setDefaultUncaughtExceptionHandler(crashReporter);
		ConfigStore store = new ConfigStore(this);
		// The package name serves as the app key; the terminal id is whatever an earlier query
		// response stored.
		LogUtil.getInstance(this, getPackageName(), store.getConfig("terminalId")).init();

		tradeNo = getIntent().getStringExtra("tradeNo");
		loadingPage = new LoadingPage(this);
		setContentView(loadingPage.getView());

		ClientInfo clientInfo = new ClientInfo();
		clientInfo.setTerminalId(store.getConfig("terminalId"));
		clientInfo.setImei(DeviceInfo.getDeviceId(this));
		clientInfo.setSystemVersion(Build.VERSION.RELEASE);
		clientInfo.setMobileType(Build.MODEL);
		clientInfo.setClientType(TypeConstants.clientType);
		clientInfo.setTradeNo(tradeNo);
		// Width and height in pixels joined by '*', e.g. "1080*1920".
		clientInfo.setResolution(getScreenWidth() + "*" + getScreenHeight());
		// The order query's funCode is not known; it goes empty like the package's other requests.
		HttpClientProvider.getInstance(this).sendRequest(this,
				"http://m.payservice.example:8080/wirelessbusi/commenurl",
				new RequestParams("", clientInfo), new ResponseCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 与统计演示页 TestActivity 一样：记下恢复后立即发送
		LogUtil.onResume(this);
		LogUtil.flush(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.onPause(this);
		LogUtil.flush(this);
	}

	@Override
	public void onRequestResult(int requestId, Object response) {
		// A response that arrives after the activity has started finishing is ignored, so no
		// dialog or view is shown on a closing window.
		if (isFinishing()) {
			return;
		}
		Map<String, Object> resultMap = ResponseMapper.parseResponseXml((String) response);
		if (resultMap == null) {
			loadingPage.showError("订单信息加载失败");
			return;
		}
		QueryResult result = ResponseMapper.toQueryResult(resultMap);
		ConfigStore store = new ConfigStore(this);
		// Only values present in the response overwrite stored ones; a missing field keeps its
		// previous value.
		if (result.getTerminalId() != null) {
			store.putConfig("terminalId", result.getTerminalId());
		}
		if (result.getNewestUmpSeq() != null) {
			store.putConfig("newestUmpSeq", result.getNewestUmpSeq());
		}
		if (result.getNewestUpopSeq() != null) {
			store.putConfig("newestUpopSeq", result.getNewestUpopSeq());
		}
		orderInfo = result;
		orderData = result;
		// Replaces the loading page as the content view.
		setContentView(new HomePanel(this));
	}

	@Override
	public void onRequestError(int requestId, Throwable error, Object errorExt) {
		if (isFinishing()) {
			return;
		}
		loadingPage.showError("订单信息加载失败，请检查网络后重试");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before a page stack exists, for example while the order is loading, the back key falls
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && pageStack != null) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void goBack() {
		// Requires a non-null pageStack.
		pageStack.goBackWithListener(new OrientationPageListener(this));
	}

	/**
	 * 询问是否放弃支付：确定则以 "1001" 结束，取消则留在当前页面
	 */
	public void confirmCancelPayment() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定要放弃本次支付吗？");
		builder.setPositiveButton("确定", new PayCancelListener(this));
		builder.setNegativeButton("取消", new DialogCancelListener(this));
		builder.show();
	}

	public void finishWithResult(String code, String message) {
		Intent intent = new Intent();
		intent.putExtra("code", code);
		intent.putExtra("message", message);
		// RESULT_OK is used for every outcome; the caller tells success from cancellation by the
		// "code" extra.
		setResult(RESULT_OK, intent);
		finish();
	}

	public PageStack getPageStack() {
		return pageStack;
	}

	public void setPageStack(PageStack pageStack) {
		this.pageStack = pageStack;
	}

	/**
	 * Returns the same field as getPageStack.
	 */
	public PageStack getPageManager() {
		return pageStack;
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
