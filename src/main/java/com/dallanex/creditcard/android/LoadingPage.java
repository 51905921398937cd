/*
 * Builds the loading view as a centred spinner above one line of text. showError's dialog cannot
 * be cancelled, so it closes only through its button and key listeners.
 */
package com.dallanex.creditcard.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 正在载入页面：订单查询期间显示；查询失败时弹出提示框，点按钮或按任意键即退出支付插件
 */
public class LoadingPage extends BaseContentLayout {

	public LoadingPage(DallanexActivity activity) {
		super(activity);
	}

	@Override
	protected void buildContent(LinearLayout content) {
		content.setGravity(Gravity.CENTER);
		// 100 dp of top padding places the spinner well below the top edge.
		content.setPadding(0, DensityUtil.dpToPx(context, 100), 0, 0);
		content.addView(new ProgressBar(context), wrapContentParams());
		TextView text = new TextView(context);
		text.setText("正在载入订单信息...");
		text.setTextColor(ColorRes.TEXT);
		content.addView(text, wrapContentParams());
	}

	public void showError(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogDismissOnClickListener(this));
		builder.setOnKeyListener(new DialogDismissOnKeyListener(this));
		builder.show();
	}

	static void dismissAndFinish(LoadingPage page, DialogInterface dialog) {
		dialog.dismiss();
		// finish() runs without setResult here, so unless a result was set earlier the caller gets
		// RESULT_CANCELED with no "code" or "message" extras.
		page.hostActivity.finish();
	}
}
