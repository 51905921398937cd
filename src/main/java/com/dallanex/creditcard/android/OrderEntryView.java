/*
 * Builds the order summary banner for the payment screen and, on demand, the order detail panel
 * shown in a dialog. The constructor lays out a button whose click goes to
 * OrderDetailClickListener, and an amount row aligned to the right that takes the amount from the
 * activity's orderInfo. createDetailView assembles one row per order field with createItemRow,
 * separated by createDivider images, and OrderDetailClickListener calls it anew on every click, so
 * each dialog gets a fresh view tree. The params helpers only save repeating width and height
 * pairs.
 */
package com.dallanex.creditcard.android;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OrderEntryView extends RelativeLayout {
	/**
	 * Activity used as the context for every child view and for dp conversion, and the source of
	 * orderInfo; it is set in the constructor before any child is built.
	 */
	DallanexActivity activity;
	public OrderEntryView(DallanexActivity activity) {
		super(activity);
		this.activity = activity;
		// LinearLayout params with a 10dp top margin make the banner a full-width, content-height
		// child of a LinearLayout parent.
		LinearLayout.LayoutParams params = createMatchWrapParams();
		params.topMargin = DisplayUtil.dpToPx(activity, 10);
		setLayoutParams(params);
		setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_main_order_bg"));
		Button btn = new Button(activity);
		// The button opens the order detail dialog; the listener keeps this view so it can call
		// createDetailView later.
		btn.setOnClickListener(new OrderDetailClickListener(this, activity));
		btn.setId(2372248);
		btn.setLayoutParams(createRelativeWrapParams());
		StateDrawableBuilder orderDetailStateDraw = new StateDrawableBuilder(activity, 
				"ump_main_order_tv_normal", "ump_main_order_tv_focues");
		btn.setBackgroundDrawable(orderDetailStateDraw.build());
		btn.setId(2372244);
		btn.setText("");
		btn.setTextSize(16);
		btn.setGravity(Gravity.CENTER);
		btn.setTextColor(Color.WHITE);
		addView(btn);
		LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams amountRowParams = createRelativeMatchParams();
		// The row sits at the parent's right edge; its params wrap the width and fill the height,
		// so its items centre vertically within the banner.
		amountRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.setLayoutParams(amountRowParams);
		ImageView img = new ImageView(activity);
		img.setLayoutParams(createWrapParams());
		img.setImageResource(ResourceUtils.getDrawableId(activity, "ump_order_icon_goods_amout"));
		layout.addView(img);
		TextView tv = new TextView(activity);
		LinearLayout.LayoutParams layoutParams = createWrapParams();
		layoutParams.rightMargin = DisplayUtil.dpToPx(activity, 5);
		tv.setLayoutParams(layoutParams);
		tv.setText("");
		tv.setId(2372247);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(16);
		layout.addView(tv);
		TextView amout = new TextView(activity);
		LinearLayout.LayoutParams layoutParams2 = createWrapParams();
		layoutParams2.rightMargin = DisplayUtil.dpToPx(activity, 5);
		amout.setLayoutParams(layoutParams2);
		amout.setTextColor(Color.YELLOW);
		amout.setTextSize(18);
		// The amount is read as a string of hundredths and divided by 100, so "1234" shows as
		// 12.34; a null or non-numeric amount makes Float.parseFloat throw, and the constructor
		// fails.
		amout.setText("" + (Float.parseFloat(this.activity.orderInfo.getAmount()) / 100));
		amout.setId(2372245);
		// This colour replaces the yellow set above.
		amout.setTextColor(ColorConfig.amountColor);
		layout.addView(amout);
		TextView yuan = new TextView(activity);
		yuan.setLayoutParams(createWrapParams());
		yuan.setText("");
		yuan.setId(2372246);
		yuan.setTextColor(Color.WHITE);
		yuan.setTextSize(16);
		layout.addView(yuan);
		addView(layout);
	}
	/**
	 * Builds a new detail panel on each call: a padded vertical container with the detail
	 * background, wrapping an inner column. The column holds rows for getOrderId, getGoodsName,
	 * getMerName, getOrderDate and the formatted amount, with dividers after the first row and
	 * before the amount.
	 */
	final View createDetailView() {
		LinearLayout total = new LinearLayout(activity);
		total.setPadding(DisplayUtil.dpToPx(activity, 10), 0, DisplayUtil.dpToPx(activity, 10), 0);
		total.setOrientation(LinearLayout.VERTICAL);
		total.setGravity(Gravity.CENTER);
		total.setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_order_detail_bg"));
		LinearLayout detail = new LinearLayout(activity);
		LinearLayout.LayoutParams params = createFillParams();
		detail.setLayoutParams(params);
		detail.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams fillWrapParams = createMatchWrapParams();
		// These match-width, content-height params replace the fill params set just above, so the
		// column fills the width but wraps its rows.
		detail.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams)fillWrapParams));
		LinearLayout storeItem = createItemRow("", "", "ump_base_icon_no", activity.orderInfo.getOrderId(), Color.argb(255, 56, 90, 107));
		LinearLayout.LayoutParams storeLayoutParams = createMatchWrapParams();
		// This bottom margin and the top margin on the goods row give 8dp on either side of the
		// first divider.
		storeLayoutParams.setMargins(0, 0, 0,DisplayUtil.dpToPx(activity, 8));
		storeItem.setLayoutParams(storeLayoutParams);
		LinearLayout orderItem = createItemRow("", "", "ump_base_icon_goods_name", activity.orderInfo.getGoodsName(), Color.argb(255, 56, 90, 107));
		LinearLayout.LayoutParams orderLayoutParams = createMatchWrapParams();
		orderLayoutParams.setMargins(0, DisplayUtil.dpToPx(activity, 8), 0, 0);
		orderItem.setLayoutParams(orderLayoutParams);
		LinearLayout dateItem = createItemRow("", "", "ump_base_icon_goods_lable", activity.orderInfo.getMerName(), Color.argb(255, 56, 90, 107));
		// The getMerName row gets default params from addView; only the time row carries the 8dp
		// bottom margin before the second divider.
		LinearLayout timeItem = createItemRow("", "", "ump_base_icon_time", activity.orderInfo.getOrderDate(), Color.argb(255, 56, 90, 107));
		LinearLayout.LayoutParams dateLayoutParams = createMatchWrapParams();
		dateLayoutParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(activity, 8));
		timeItem.setLayoutParams(dateLayoutParams);
		// The amount row stands out with its own background colour and orange value text, and its
		// 24dp bottom margin is the last gap in the panel.
		LinearLayout amountItem = createItemRow("", "", "ump_base_icon_goods_amout", StringUtils.formatYuan(activity.orderInfo.getAmount()), Color.argb(255, 255, 132, 0));
		amountItem.setBackgroundColor(Color.argb(255, 238, 238, 231));
		LinearLayout.LayoutParams amountLayoutParams = createMatchWrapParams();
		amountLayoutParams.setMargins(0, DisplayUtil.dpToPx(activity, 8), 0,DisplayUtil.dpToPx(activity, 24));
		amountItem.setLayoutParams(amountLayoutParams);
		detail.addView(storeItem);
		detail.addView(createDivider("ump_orderdetail_divideline"));
		detail.addView(orderItem);
		detail.addView(dateItem);
		detail.addView(timeItem);
		detail.addView(createDivider("ump_orderdetail_divideline"));
		detail.addView(amountItem);
		total.addView(detail);
		return total;
	}
	/**
	 * Full-width image with 5dp side margins, drawn with the named background resource, so its
	 * height comes from that drawable.
	 */
	protected View createDivider(String dividerResName) {
		ImageView divider = new ImageView(activity);
		LinearLayout.LayoutParams params = createMatchWrapParams();
		params.setMargins(DisplayUtil.dpToPx(activity, 5), 0, DisplayUtil.dpToPx(activity, 5), 0);
		divider.setLayoutParams(params);
		divider.setBackgroundResource(ResourceUtils.getDrawableId(activity, dividerResName));
		return divider;
	}
	public LinearLayout.LayoutParams createFillParams() {
		return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	/**
	 * Builds one horizontal row: an optional icon, a single-line key text, and a single-line value
	 * text in the given colour, each with a 10dp left margin and 3dp vertical margins. A null icon
	 * skips the image, while back is always looked up as a drawable name through ResourceUtils.
	 */
	public LinearLayout createItemRow(String back, String key,String icon, String value,int color) {
		LinearLayout item = new LinearLayout(activity);
		item.setBackgroundResource(ResourceUtils.getDrawableId(activity, back));
		item.setGravity(Gravity.CENTER_VERTICAL);
		if (icon != null) {
			ImageView iconView = new ImageView(activity);
			LinearLayout.LayoutParams iconParams = createWrapParams();
			iconParams.setMargins(DisplayUtil.dpToPx(activity,10),  DisplayUtil.dpToPx(activity, 3), 0, DisplayUtil.dpToPx(activity, 3));
			iconView.setLayoutParams(iconParams);
			iconView.setImageResource(ResourceUtils.getDrawableId(activity, icon));
			item.addView(iconView);
		}
		TextView keyTv = new TextView(activity);
		keyTv.setId(2386054);
		LinearLayout.LayoutParams keyParams = createWrapParams();
		keyParams.setMargins(DisplayUtil.dpToPx(activity,10),   DisplayUtil.dpToPx(activity, 3), 0, DisplayUtil.dpToPx(activity, 3));
		keyTv.setLayoutParams(keyParams);
		keyTv.setText(key);
		keyTv.setTextSize(TextSizeConfig.itemTextSize);
		keyTv.setTextColor(ColorConfig.labelColor);
		keyTv.setSingleLine(true);
		TextView valueTv = new TextView(activity);
		LinearLayout.LayoutParams valueParams = createWrapParams();
		valueParams.setMargins(DisplayUtil.dpToPx(activity,10),  DisplayUtil.dpToPx(activity, 3), 0, DisplayUtil.dpToPx(activity, 3));
		valueTv.setLayoutParams(valueParams);
		valueTv.setText(value);
		valueTv.setTextSize(TextSizeConfig.itemTextSize);
		valueTv.setTextColor(color);
		valueTv.setSingleLine(true);
		// Long values are cut with an ellipsis at the end rather than wrapping, which keeps every
		// row one line tall.
		valueTv.setEllipsize(TextUtils.TruncateAt.END);
		item.addView(keyTv);
		item.addView(valueTv);
		return item;
	}
	/**
	 * Used by the banner, rows, dividers and detail column for full-width, content-height sizing;
	 * each call returns a new object, so a caller's margins never leak into another view.
	 */
	public LinearLayout.LayoutParams createMatchWrapParams() {
		return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	public LinearLayout.LayoutParams createWrapParams() {
		return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	public RelativeLayout.LayoutParams createRelativeWrapParams() {
		return new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	/**
	 * Width wraps content and only the height fills the parent, which lets the amount row span the
	 * banner's height.
	 */
	public RelativeLayout.LayoutParams createRelativeMatchParams() {
		return new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}
}
