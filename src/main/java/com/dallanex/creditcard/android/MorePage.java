/*
 * Builds a scrollable accordion page of four sections, each a tappable header row followed by a
 * content block that starts hidden. buildContent creates every header through createRow and every
 * block inline, stores them in package-visible fields, and finally attaches one toggle listener
 * per header. The listener classes read those fields directly: on a click they call refreshImages
 * to point all arrows down, hide the other three blocks and flip their own, so at most one block
 * is open. The two arrow bitmaps decoded in the constructor are shared by the rows, refreshImages
 * and the listeners.
 */
package com.dallanex.creditcard.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MorePage extends BaseContentLayout {

	/**
	 * Header rows built by createRow; each holds an arrow ImageView whose id equals the row's icon
	 * drawable id. They stay null until buildContent runs and are read directly by the toggle
	 * listeners.
	 */
	RelativeLayout cooperationHeader, questionsHeader, banksHeader, aboutHeader;
	/**
	 * Collapsible blocks placed under each header; created GONE in buildContent and switched
	 * between GONE and VISIBLE only by the listeners.
	 */
	LinearLayout cooperationContent, questionsContent, banksContent,
			aboutContent;
	/**
	 * Every arrow starts with arrowDownBitmap, and a listener swaps in arrowUpBitmap only for the
	 * section it opens.
	 */
	Bitmap arrowUpBitmap, arrowDownBitmap;

	/**
	 * Decodes both arrow images once from drawable resources looked up by name, so each row and
	 * listener reuses the same two bitmaps rather than decoding its own.
	 */
	public MorePage(DallanexActivity activity) {
		super(activity);
		arrowDownBitmap = BitmapFactory.decodeResource(activity.getResources(),
				ResourceUtils.getDrawableId(activity, "ump_more_arrow_down"));
		arrowUpBitmap = BitmapFactory.decodeResource(activity.getResources(),
				ResourceUtils.getDrawableId(activity, "ump_more_arrow_up"));
	}

	/**
	 * Builds one header row with the icon at the left, the title to its right and the arrow pinned
	 * to the right edge, all vertically centred. imgId serves both as the icon image and as the
	 * arrow's view id, which is how refreshImages and the listeners find the arrow later.
	 */
	private RelativeLayout createRow(int imgId, String leftText) {
		RelativeLayout row = new RelativeLayout(context);
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
				LayoutConstants.FILL_PARAMS);
		row.setLayoutParams(rowParams);
		// Each row gets a fresh selector from createBackgroundSelector, so pressing one row
		// changes only that row's background.
		row.setBackgroundDrawable(createBackgroundSelector());
		row.setGravity(Gravity.FILL_HORIZONTAL);

		// 栏目图标
		ImageView img = new ImageView(context);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				LayoutConstants.WRAP_PARAMS);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The icon is inset 10 units, while the title's 50-unit left margin keeps its text clear
		// of the icon; both values go through DensityUtil.dipToPx.
		iconParams.setMargins(DensityUtil.dipToPx(context, 10.0f), 0, 0, 0);
		img.setLayoutParams(iconParams);
		img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
				imgId));
		row.addView(img);

		// 栏目标题
		TextView titleText = new TextView(context);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutConstants.WRAP_PARAMS);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleParams.setMargins(DensityUtil.dipToPx(context, 50.0f), 0, 0, 0);
		titleText.setLayoutParams(titleParams);
		titleText.setTextSize(FontSizes.MEDIUM);
		titleText.setTextColor(ColorRes.TITLE);
		titleText.setText(leftText);
		row.addView(titleText);
		// 右侧展开/收起箭头，id 与图标资源 id 相同，便于之后查找
		ImageView arrow = new ImageView(context);
		RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
				LayoutConstants.WRAP_PARAMS);
		arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowParams.setMargins(0, 0, DensityUtil.dipToPx(context, 15.0f), 0);
		arrow.setLayoutParams(arrowParams);
		arrow.setImageBitmap(arrowDownBitmap);
		// The icon is never given an id, so findViewById(imgId) on this header returns the arrow
		// rather than the icon.
		arrow.setId(imgId);
		row.addView(arrow);
		return row;
	}

	// 问答条目的文本框，前 prefix 个字符以强调色显示
	private TextView createTextItem(String text, int prefix) {
		TextView detail = new TextView(context);
		detail.setPadding(DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 5.0f), DensityUtil.dipToPx(context, 5.0f),
				DensityUtil.dipToPx(context, 5.0f));
		// prefix must not exceed the text length, because setSpan rejects a span that ends past
		// the string.
		SpannableString spannableString = new SpannableString(text);
		spannableString.setSpan(new ForegroundColorSpan(ColorRes.HIGHLIGHT), 0,
				prefix, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// The base colour covers the whole text; the span overrides it over the first prefix
		// characters only.
		detail.setTextColor(ColorRes.TEXT);
		detail.setText(spannableString);
		return detail;
	}

	/**
	 * Each header gets its own listener holding this page. This must run after buildContent has
	 * assigned all four header fields, or setOnClickListener would be called on null.
	 */
	private void bindClickListeners() {
		banksHeader.setOnClickListener(new BanksToggleListener(this));
		questionsHeader.setOnClickListener(new QuestionsToggleListener(this));
		cooperationHeader
				.setOnClickListener(new CooperationToggleListener(this));
		aboutHeader.setOnClickListener(new AboutToggleListener(this));
	}

	/**
	 * Points all four arrows down, finding each one through its header and the icon drawable id
	 * that createRow reused as the arrow's id. Listeners call this before toggling, so after a
	 * click only the section just opened can show the up arrow. It needs buildContent to have run
	 * first.
	 */
	final void refreshImages() {
		ImageView banksDownHeader = (ImageView) banksHeader
				.findViewById(ResourceUtils.getDrawableId(context,
						"ump_more_support_banks"));
		ImageView questionsUpHeader = (ImageView) questionsHeader
				.findViewById(ResourceUtils.getDrawableId(context,
						"ump_more_questions"));
		ImageView cooperationUpHeader = (ImageView) cooperationHeader
				.findViewById(ResourceUtils.getDrawableId(context,
						"ump_more_cooporation"));
		ImageView aboutDownHeader = (ImageView) aboutHeader
				.findViewById(ResourceUtils.getDrawableId(context,
						"ump_more_about"));
		banksDownHeader.setImageBitmap(arrowDownBitmap);
		questionsUpHeader.setImageBitmap(arrowDownBitmap);
		cooperationUpHeader.setImageBitmap(arrowDownBitmap);
		aboutDownHeader.setImageBitmap(arrowDownBitmap);
	}

	@Override
	protected void buildContent(LinearLayout content) {
		// White page background; the content layout receives one child here, the scroll view.
		content.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		content.setLayoutParams(new LinearLayout.LayoutParams(LayoutConstants.FILL_PARAMS));

		content.setOrientation(LinearLayout.HORIZONTAL);

		// A ScrollView takes a single direct child, so every header and block goes into this
		// vertical layout, which becomes that child.
		LinearLayout moreLayout = new LinearLayout(context);
		moreLayout.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Makes moreLayout at least as tall as the viewport when the collapsed sections are
		// shorter than the screen.
		scrollView.setFillViewport(true);
		// 支持银行栏
		banksHeader = createRow(ResourceUtils.getDrawableId(context,
				"ump_more_support_banks"), "");

		// Every content block follows the same recipe: full-width params, 10-unit padding,
		// vertical orientation, and GONE so the page opens with all sections collapsed, matching
		// the down arrows createRow set.
		banksContent = new LinearLayout(context);
		banksContent.setId(0);
		LinearLayout.LayoutParams supportbanksContentParams = new LinearLayout.LayoutParams(
				LayoutConstants.FILL_PARAMS);
		banksContent.setLayoutParams(supportbanksContentParams);
		banksContent.setPadding(DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 10.0f), DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 10.0f));
		banksContent.setOrientation(LinearLayout.VERTICAL);
		banksContent.setVisibility(View.GONE);

		TextView item1 = new TextView(context);
		StringBuffer sb1 = new StringBuffer();
		// Entries 0 and 6 of BankFaqs.items are shown, so that list needs at least seven entries,
		// and the span from 0 to 3 needs each content string to be at least three characters long.
		sb1.append("").append(BankFaqs.items.get(0).getContent());
		SpannableString spannableString = new SpannableString(sb1.toString());
		spannableString.setSpan(new ForegroundColorSpan(ColorRes.HIGHLIGHT), 0, 3,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// Bottom padding is 0 here, where createTextItem uses 5, so the two bank entries sit
		// closer together.
		item1
				.setPadding(DensityUtil.dipToPx(context, 10.0f), DensityUtil.dipToPx(context,
						5.0f), DensityUtil.dipToPx(context, 5.0f), 0);
		item1.setTextColor(ColorRes.TEXT);
		item1.setText(spannableString);
		banksContent.addView(item1);

		TextView bankItem2 = new TextView(context);
		StringBuffer sb2 = new StringBuffer();
		sb2.append("").append(BankFaqs.items.get(6).getContent());
		SpannableString spannableString2 = new SpannableString(sb2.toString());
		spannableString2.setSpan(new ForegroundColorSpan(ColorRes.HIGHLIGHT), 0, 3,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		bankItem2.setPadding(DensityUtil.dipToPx(context, 10.0f), DensityUtil.dipToPx(context,
				5.0f), DensityUtil.dipToPx(context, 5.0f), 0);
		bankItem2.setTextColor(ColorRes.TEXT);
		bankItem2.setText(spannableString2);
		banksContent.addView(bankItem2);

		// Each header is added just before its block, so an opened block appears directly under
		// the row that was tapped.
		moreLayout.addView(banksHeader);
		moreLayout.addView(banksContent);

		// 常见问题栏
		questionsHeader = createRow(ResourceUtils.getDrawableId(context,
				"ump_more_questions"), "");

		questionsContent = new LinearLayout(context);
		LinearLayout.LayoutParams questionsContentParams = new LinearLayout.LayoutParams(
				LayoutConstants.FILL_PARAMS);
		questionsContent.setLayoutParams(questionsContentParams);
		questionsContent.setPadding(DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 10.0f), DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 10.0f));
		questionsContent.setOrientation(LinearLayout.VERTICAL);
		questionsContent.setVisibility(View.GONE);

		TextView item4 = createTextItem("", 21);
		questionsContent.addView(item4);
		StringBuffer sb5 = new StringBuffer();
		sb5
				.append("2.收不到短信验证码怎么办？\n网络通讯异常时会造成短信丢失或延时，如果出现丢失或者延时未收到短信，需要您耐心等待一下，并请确认您的短信没有被安全软件拦截。您也可以尝试再次点击页面上的“获取”按钮，重新获取验证码。如有疑问请致电：4000000000。");
		// Each question's prefix is the length of its first line up to the full-width question
		// mark. Here that is "2." plus eleven characters plus the mark, giving 14, so only the
		// question is highlighted and the answer after the newline keeps the text colour.
		// Rewording a question means recounting this number, or the highlight stops short of the
		// mark or runs past it.
		TextView item5 = createTextItem(sb5.toString(), 14);
		questionsContent.addView(item5);
		StringBuffer sb6 = new StringBuffer();
		sb6
				.append("3.银行预留手机号码错误？\n银行预留手机号码错误，应致电相关发卡银行进行修改。");
		// "3." plus ten characters plus the question mark gives 13.
		TextView item6 = createTextItem(sb6.toString(), 13);
		questionsContent.addView(item6);
		StringBuffer sb7 = new StringBuffer();
		sb7
				.append("4.我在银行预留的手机号码已停用怎么办？\n银行预留手机号码错误，应致电相关发卡银行进行修改。");
		TextView item7 = createTextItem(sb7.toString(), 20);
		questionsContent.addView(item7);
		StringBuffer sb8 = new StringBuffer();
		sb8.append("5.手机支付单笔支付限额是多少？\n单笔支付限额以发卡行规定限额为准。");
		TextView item8 = createTextItem(sb8.toString(), 16);
		questionsContent.addView(item8);
		StringBuffer sb9 = new StringBuffer();
		sb9
				.append("6.如何使用快捷支付？\n当用户成功在示例付收银台成功支付过一笔订单的用户，在下次支付时，可以不必输入银行卡号，快速选择历史卡进行支付。");
		// "6." plus eight characters plus the question mark gives 11.
		TextView item9 = createTextItem(sb9.toString(), 11);
		questionsContent.addView(item9);
		StringBuffer sb10 = new StringBuffer();
		sb10
				.append("7.银行卡扣款成功了却显示支付失败？\n如果您确认已扣款已成功了，由于网络延迟原因返回信息有误，请您不必着急，以商户客户端支付结果为准。");
		TextView item10 = createTextItem(sb10.toString(), 18);
		questionsContent.addView(item10);
		StringBuffer sb11 = new StringBuffer();
		sb11
				.append("8.信息泄露如何处理？\n若发生银行卡遗失、密码泄露，请第一时间致电发卡行冻结相关银行卡。");
		TextView item11 = createTextItem(sb11.toString(), 11);
		questionsContent.addView(item11);

		moreLayout.addView(questionsHeader);
		moreLayout.addView(questionsContent);

		// 商户合作栏
		cooperationHeader = createRow(ResourceUtils.getDrawableId(context,
				"ump_more_cooporation"), "");

		cooperationContent = new LinearLayout(context);
		LinearLayout.LayoutParams cooperationContentParams = new LinearLayout.LayoutParams(
				LayoutConstants.FILL_PARAMS);
		cooperationContent.setLayoutParams(cooperationContentParams);
		cooperationContent.setPadding(DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 10.0f), DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 10.0f));
		cooperationContent.setOrientation(LinearLayout.VERTICAL);
		cooperationContent.setVisibility(View.GONE);

		// Each cooperation entry is a vertical pair, a highlighted label over a plain-coloured
		// detail line, wrapped in its own padded LinearLayout.
		LinearLayout cooperationContentItem1 = new LinearLayout(context);
		LinearLayout.LayoutParams cooperationContentItem1Params = new LinearLayout.LayoutParams(
				LayoutConstants.WRAP_PARAMS);
		cooperationContentItem1.setPadding(DensityUtil.dipToPx(context, 10.0f), 0,
				DensityUtil.dipToPx(context, 10.0f), 0);
		cooperationContentItem1
				.setLayoutParams(cooperationContentItem1Params);
		cooperationContentItem1.setOrientation(LinearLayout.VERTICAL);

		TextView item21 = new TextView(context);
		item21.setTextColor(ColorRes.HIGHLIGHT);
		item21.setText("示例付手机支付：");
		cooperationContentItem1.addView(item21);

		TextView item22 = new TextView(context);
		item22.setTextColor(ColorRes.TEXT);
		item22
				.setPadding(DensityUtil.dipToPx(context, 0.0f), 0, 0, 0);
		// The mask is set before setText because TextView applies auto-linking when text is
		// assigned; web addresses in the detail become tappable links.
		item22.setAutoLinkMask(Linkify.WEB_URLS);
		StringBuffer sb21 = new StringBuffer();
		sb21.append("");
		item22.setText(sb21.toString());
		cooperationContentItem1.addView(item22);
		cooperationContent.addView(cooperationContentItem1);

		LinearLayout cooperationContentItem2 = new LinearLayout(context);
		LinearLayout.LayoutParams cooperationContentItem2Params = new LinearLayout.LayoutParams(
				LayoutConstants.WRAP_PARAMS);
		// Entries 2 and 3 add 10 units of top padding that entry 1 lacks, which spaces them from
		// the entry above.
		cooperationContentItem2.setPadding(DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 10.0f), DensityUtil.dipToPx(context, 10.0f), 0);
		cooperationContentItem2
				.setLayoutParams(cooperationContentItem2Params);
		cooperationContentItem2.setOrientation(LinearLayout.VERTICAL);

		TextView item23 = new TextView(context);
		item23.setTextColor(ColorRes.HIGHLIGHT);
		item23.setText("");
		cooperationContentItem2.addView(item23);

		TextView item24 = new TextView(context);
		item24.setTextColor(ColorRes.TEXT);
		item24
				.setPadding(DensityUtil.dipToPx(context, 0.0f), 0, 0, 0);
		item24.setAutoLinkMask(Linkify.WEB_URLS);
		StringBuffer sb23 = new StringBuffer();
		sb23.append("www.pay-demo.example");
		item24.setText(sb23.toString());
		cooperationContentItem2.addView(item24);
		cooperationContent.addView(cooperationContentItem2);

		LinearLayout cooperationContentItem3 = new LinearLayout(context);
		LinearLayout.LayoutParams cooperationContentItem3Params = new LinearLayout.LayoutParams(
				LayoutConstants.WRAP_PARAMS);
		cooperationContentItem3.setPadding(DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 10.0f), DensityUtil.dipToPx(context, 10.0f), 0);
		cooperationContentItem3
				.setLayoutParams(cooperationContentItem3Params);
		cooperationContentItem3.setOrientation(LinearLayout.VERTICAL);

		TextView item25 = new TextView(context);
		item25.setTextColor(ColorRes.HIGHLIGHT);
		item25.setText("");
		cooperationContentItem3.addView(item25);

		TextView item26 = new TextView(context);
		item26.setTextColor(ColorRes.TEXT);
		item26
				.setPadding(DensityUtil.dipToPx(context, 0.0f), 0, 0, 0);
		// This entry links e-mail addresses instead of web URLs, and like the others the mask
		// precedes setText.
		item26.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
		StringBuffer sb25 = new StringBuffer();
		sb25.append("");
		item26.setText(sb25.toString());
		cooperationContentItem3.addView(item26);
		cooperationContent.addView(cooperationContentItem3);

		moreLayout.addView(cooperationHeader);
		moreLayout.addView(cooperationContent);

		// 关于栏
		aboutHeader = createRow(ResourceUtils.getDrawableId(context,
				"ump_more_about"), "");

		aboutContent = new LinearLayout(context);
		LinearLayout.LayoutParams aboutContentParams = new LinearLayout.LayoutParams(
				LayoutConstants.FILL_PARAMS);
		aboutContent.setLayoutParams(aboutContentParams);
		aboutContent.setPadding(DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 10.0f), DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 10.0f));
		aboutContent.setOrientation(LinearLayout.VERTICAL);
		aboutContent.setVisibility(View.GONE);

		TextView aboutContentTextView1 = new TextView(context);
		StringBuffer sb26 = new StringBuffer();
		sb26.append("示例付收银台\n版本号： V1.1\n适用于Android1.6及以上操作系统");
		// The SpannableString carries no spans, so this text displays exactly like a plain string.
		SpannableString aboutSpannableString = new SpannableString(sb26
				.toString());
		aboutContentTextView1.setTextColor(ColorRes.TEXT);
		aboutContentTextView1.setPadding(DensityUtil.dipToPx(context, 10.0f),
				DensityUtil.dipToPx(context, 5.0f), DensityUtil.dipToPx(context, 5.0f), 0);
		aboutContentTextView1.setText(aboutSpannableString);
		aboutContent.addView(aboutContentTextView1);

		ImageView aboutContentImageView1 = new ImageView(context);
		// getDividerLayoutParams must return MarginLayoutParams or this cast throws
		// ClassCastException. Copying into new LinearLayout params gives this divider its own
		// object, so the margins set next stay on this divider.
		LinearLayout.LayoutParams divider1Params = new LinearLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) getDividerLayoutParams());
		// 10 units above and below separate the divider line from the text on either side.
		divider1Params.setMargins(0, DensityUtil.dipToPx(context, 10.0f), 0,
				DensityUtil.dipToPx(context, 10.0f));
		aboutContentImageView1.setLayoutParams(divider1Params);
		aboutContentImageView1
				.setBackgroundResource(ResourceUtils.getDrawableId(context,
						"ump_orderdetail_divideline"));
		aboutContent.addView(aboutContentImageView1);

		LinearLayout aboutContentItem1 = new LinearLayout(context);
		LinearLayout.LayoutParams aboutContentItem1Params = new LinearLayout.LayoutParams(
				LayoutConstants.WRAP_PARAMS);
		aboutContentItem1.setPadding(DensityUtil.dipToPx(context, 10.0f), 0,
				DensityUtil.dipToPx(context, 10.0f), 0);
		aboutContentItem1.setLayoutParams(aboutContentItem1Params);
		// Horizontal, so the label and the phone-linked value sit side by side, with the value
		// offset by its 10-unit left padding.
		aboutContentItem1.setOrientation(LinearLayout.HORIZONTAL);

		TextView aboutContentTextView21 = new TextView(context);
		aboutContentTextView21.setTextColor(ColorRes.TEXT);
		aboutContentTextView21.setText("");
		aboutContentItem1.addView(aboutContentTextView21);

		TextView aboutContentTextView22 = new TextView(context);
		aboutContentTextView22.setTextColor(ColorRes.TEXT);
		aboutContentTextView22.setPadding(DensityUtil.dipToPx(context, 10.0f), 0, 0, 0);

		// Phone numbers in the value become tappable links once setText runs, so the mask has to
		// come first.
		aboutContentTextView22.setAutoLinkMask(Linkify.PHONE_NUMBERS);
		StringBuffer sb233 = new StringBuffer();
		sb233.append("");
		aboutContentTextView22.setText(sb233.toString());
		aboutContentItem1.addView(aboutContentTextView22);
		aboutContent.addView(aboutContentItem1);

		ImageView aboutContentImageView2 = new ImageView(context);
		LinearLayout.LayoutParams divider2Params = new LinearLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) getDividerLayoutParams());
		divider2Params.setMargins(0, DensityUtil.dipToPx(context, 10.0f), 0,
				DensityUtil.dipToPx(context, 10.0f));
		aboutContentImageView2.setLayoutParams(divider2Params);
		aboutContentImageView2
				.setBackgroundResource(ResourceUtils.getDrawableId(context,
						"ump_orderdetail_divideline"));
		aboutContent.addView(aboutContentImageView2);

		TextView aboutContentTextView3 = new TextView(context);
		aboutContentTextView3.setTextColor(ColorRes.TEXT);
		aboutContentTextView3.setPadding(DensityUtil.dipToPx(context, 10.0f), 0,
				DensityUtil.dipToPx(context, 5.0f), 0);
		StringBuffer sb30 = new StringBuffer();
		sb30.append("示例公司 版权所有 \nCopyright© 2003-2013");
		aboutContentTextView3.setText(sb30.toString());
		aboutContent.addView(aboutContentTextView3);

		ImageView aboutContentImageView3 = new ImageView(context);
		LinearLayout.LayoutParams divider3Params = new LinearLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) getDividerLayoutParams());
		divider3Params.setMargins(0, DensityUtil.dipToPx(context, 10.0f), 0,
				DensityUtil.dipToPx(context, 10.0f));
		aboutContentImageView3.setLayoutParams(divider3Params);
		aboutContentImageView3
				.setBackgroundResource(ResourceUtils.getDrawableId(context,
						"ump_orderdetail_divideline"));
		aboutContent.addView(aboutContentImageView3);

		moreLayout.addView(aboutHeader);
		moreLayout.addView(aboutContent);

		// ScrollView extends FrameLayout, so its child takes FrameLayout params; filling both axes
		// works with setFillViewport to stretch the list to the screen.
		scrollView.addView(moreLayout, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));

		content.addView(scrollView);

		// Bound last, once all four header and content fields are assigned, since the listeners
		// read those fields on every click.
		bindClickListeners();
	}

	/**
	 * 栏目背景选择器：按下时显示 touch 背景，其余状态显示普通背景
	 */
	public Drawable createBackgroundSelector() {
		// StateListDrawable picks the first added state set that matches the view's current state.
		// That is why the pressed sets come first and the empty set comes last as the catch-all.
		// An enabled, focused but unpressed row therefore gets the normal background.
		StateListDrawable drawable = new StateListDrawable();

		Drawable pressDrawable = context.getResources().getDrawable(
				ResourceUtils.getDrawableId(context, "ump_more_bg_touch"));
		Drawable normalDrawable = context.getResources().getDrawable(
				ResourceUtils.getDrawableId(context, "ump_more_bg_normal"));

		drawable.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused, android.R.attr.state_pressed }, pressDrawable);
		drawable.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_pressed }, pressDrawable);
		drawable.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }, normalDrawable);
		drawable.addState(new int[] { android.R.attr.state_enabled },
				normalDrawable);
		// An empty state set matches any state, including a disabled row; placed earlier, it would
		// shadow every entry after it.
		drawable.addState(new int[] {}, normalDrawable);

		return drawable;
	}
}
