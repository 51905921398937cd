/*
 * Shows a page holding only a centred agreement title; build() runs the one-time layout
 * construction of BaseContentLayout and returns the page, ready to be pushed onto the page stack.
 */
package com.dallanex.creditcard.android;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 协议页面，由“我同意《U付收银台服务协议》”的链接打开
 */
public class AgreementPage extends BaseContentLayout {

	final int type;

	public AgreementPage(DallanexActivity activity, int type) {
		super(activity);
		this.type = type;
	}

	public BaseContentLayout build() {
		getView();
		return this;
	}

	@Override
	protected void buildContent(LinearLayout content) {
		TextView title = new TextView(context);
		title.setText("《U付收银台服务协议》");
		title.setTextSize(FontSizes.header);
		title.setTextColor(ColorRes.TITLE);
		title.setGravity(Gravity.CENTER);
		// 15 dp above and below the title, converted to pixels for the current screen density.
		title.setPadding(0, DensityUtil.dpToPx(context, 15), 0, DensityUtil.dpToPx(context, 15));
		content.addView(title, fillWidthParams());
	}
}
