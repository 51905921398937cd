/*
 * A test screen that drives the LogUtil statistics calls by hand. onCreate builds the LogUtil
 * instance and then wires eight buttons to this activity as their click listener. onClick matches
 * the clicked view's id against the same ids used to look the buttons up, and makes one LogUtil
 * call per button. onResume and onPause also report the lifecycle change to LogUtil, flush it at
 * once and show a toast.
 */
package com.dallanex.analysis.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dallanex.creditcard.android.LogUtil;
import com.syrerix.android.gamebuyer.R;

/**
 * 演示LogUtil各统计接口的测试页面。
 */
public class TestActivity extends Activity implements View.OnClickListener {

	Button btnPageStart;
	Button btnPageEnd;
	Button btnEvent;
	Button btnEventWithLabel;
	Button btnError;
	Button btnErrorWithPage;
	Button btnAppExit;
	Button btnFlush;

	/**
	 * Set in onCreate before anything else uses it; initTerminal and every LogUtil call read it.
	 */
	private Context context;

	/**
	 * Looks up each button by id and registers this activity as its listener, so every click ends
	 * in onClick.
	 */
	private void initViews() {
		btnPageStart = (Button) findViewById(R.style.AlipayBGCanvas320x480);
		btnPageEnd = (Button) findViewById(R.style.AlipayInputCanvas320x480);
		btnEvent = (Button) findViewById(R.style.InputLongNameTextBeforeEdit320x480);
		btnEventWithLabel = (Button) findViewById(R.style.AlipayInputLongNameText320x480);
		btnError = (Button) findViewById(R.style.InfoText320x480);
		btnErrorWithPage = (Button) findViewById(R.style.InputLongNameBeforeEditText320x480);
		btnAppExit = (Button) findViewById(R.style.AlipayInputContentText320x480);
		btnFlush = (Button) findViewById(R.style.AlipayDealQueryContentText320x480);
		btnPageStart.setOnClickListener(this);
		btnPageEnd.setOnClickListener(this);
		btnEvent.setOnClickListener(this);
		btnEventWithLabel.setOnClickListener(this);
		btnError.setOnClickListener(this);
		btnErrorWithPage.setOnClickListener(this);
		btnAppExit.setOnClickListener(this);
		btnFlush.setOnClickListener(this);
	}

	/**
	 * Builds the LogUtil instance from the context plus two fixed identifier strings and calls
	 * init on it before any button can be pressed.
	 */
	private void initTerminal() {
		LogUtil.getInstance(context, "100000_1_1", "TerminalId").init();
	}

	/**
	 * Compares the view id with the ids used in initViews; a view whose id matches none of them is
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.style.AlipayBGCanvas320x480) {
			LogUtil.onPageStart(context, TestActivity.class);
		} else if (v.getId() == R.style.AlipayInputCanvas320x480) {
			LogUtil.onPageEnd(context, TestActivity.class);
		} else if (v.getId() == R.style.InputLongNameTextBeforeEdit320x480) {
			LogUtil.onEvent(context, TestActivity.class, "eventId");
		} else if (v.getId() == R.style.AlipayInputLongNameText320x480) {
			// Same event call as the one above, with an extra label argument.
			LogUtil.onEvent(context, TestActivity.class, "eventId", "lable");
		} else if (v.getId() == R.style.InfoText320x480) {
			LogUtil.reportError(context, "错误信息");
		} else if (v.getId() == R.style.InputLongNameBeforeEditText320x480) {
			// Adds this class's simple name as the page of the error.
			LogUtil.reportError(context, "错误信息", TestActivity.class.getSimpleName());
		} else if (v.getId() == R.style.AlipayInputContentText320x480) {
			LogUtil.onAppExit(context);
		} else if (v.getId() == R.style.AlipayDealQueryContentText320x480) {
			LogUtil.flush(context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay_title_320_480);
		// Must come before initTerminal, which passes this field to LogUtil; otherwise it would
		// pass null.
		context = TestActivity.this;
		initTerminal();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// flush follows each lifecycle report, so the pause is sent at once rather than held until
		// a later flush.
		LogUtil.onPause(context);
		LogUtil.flush(context);
		Toast.makeText(context, "Acivity退出", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.onResume(context);
		LogUtil.flush(context);
		Toast.makeText(context, "Acivity进入", Toast.LENGTH_LONG).show();
	}
}
