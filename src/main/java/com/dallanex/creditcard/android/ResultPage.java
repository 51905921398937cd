/*
 * Shows a centred success header and a single return button; clicking the button hands retCode and
 * a success message back through the host activity's finishWithResult.
 */
package com.dallanex.creditcard.android;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 结果页面：支付成功后显示，“返回”把结果码交回调用方
 */
public class ResultPage extends BaseContentLayout implements View.OnClickListener {

	final String retCode;

	public ResultPage(DallanexActivity activity, String retCode) {
		super(activity);
		this.retCode = retCode;
	}

	public BaseContentLayout buildLayout() {
		// Called only for its effect; the page returns itself so callers can use it as the layout.
		getView();
		return this;
	}

	@Override
	protected void buildContent(LinearLayout content) {
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView text = new TextView(context);
		text.setText("支付成功");
		text.setTextSize(FontSizes.header);
		text.setTextColor(ColorRes.HIGHLIGHT);
		text.setGravity(Gravity.CENTER);
		// Adds 30 dp of top padding, converted to pixels for the device density.
		text.setPadding(0, DensityUtil.dpToPx(context, 30), 0, 0);
		content.addView(text, fillWidthParams());
		View back = createMainButton(0, "返回", 0);
		back.setBackgroundDrawable(new SubmitButtonDrawable(context).build());
		back.setOnClickListener(this);
		content.addView(back);
	}

	@Override
	public void onClick(View view) {
		hostActivity.finishWithResult(retCode, "支付成功");
	}
}
