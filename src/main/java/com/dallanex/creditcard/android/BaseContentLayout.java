/*
 * Serves as the base view for the activity's pages: getView() builds each page once, calling the
 * header, content and extra-view hooks in that order, and subclasses override those hooks to
 * supply their views. The remaining methods are factories for layout params and common widgets,
 * each returning a new object on every call.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面栈中各页面的基类：头部、内容区和附加区，以及页面共用的布局参数和控件。
 * 子类的字段在 super(...) 之后才赋值，所以页面内容不在构造方法里创建，而在第一次 getView() 时创建。
 */
public class BaseContentLayout extends LinearLayout {

	protected DallanexActivity hostActivity;
	protected Context context;
	/**
	 * Guards getView so repeated calls return the same page without adding its children a second
	 * time.
	 */
	private boolean built = false;

	public BaseContentLayout(DallanexActivity activity) {
		// A LinearLayout takes the activity as its Context; the activity is kept under both field
		// names for subclasses to use.
		super(activity);
		this.hostActivity = activity;
		this.context = activity;
		setOrientation(LinearLayout.VERTICAL);
	}

	public View getView() {
		if (!built) {
			// Set before the hooks run, so a hook that calls getView() again returns at once
			// instead of building a second time.
			built = true;
			// The header hook receives the page itself, so header views are added directly ahead
			// of the content layout; the base hooks add nothing.
			populateLayoutHeader(this);
			LinearLayout content = createContentLayout();
			buildContent(content);
			// Content is attached only after buildContent has filled it, and extras follow, giving
			// the vertical order header, content, extras.
			addView(content);
			addExtraViews(this);
		}
		return this;
	}

	protected void populateLayoutHeader(LinearLayout header) {
	}

	protected LinearLayout createContentLayout() {
		LinearLayout content = new LinearLayout(context);
		content.setLayoutParams(rootParams());
		content.setOrientation(LinearLayout.VERTICAL);
		return content;
	}

	protected void buildContent(LinearLayout content) {
	}

	protected void addExtraViews(LinearLayout zone) {
	}

	public ViewGroup.LayoutParams getDividerLayoutParams() {
		return fillWidthParams();
	}

	public ViewGroup.LayoutParams rootParams() {
		return fillWidthParams();
	}

	/**
	 * A new params object per call, so a caller may set margins or gravity on it without affecting
	 * any other view.
	 */
	public LinearLayout.LayoutParams fillWidthParams() {
		return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public LinearLayout.LayoutParams wrapContentParams() {
		return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Width wraps the content while height is used as given, in pixels, so callers convert dp
	 * first.
	 */
	public LinearLayout.LayoutParams heightParams(int height) {
		return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
	}

	public LinearLayout.LayoutParams weightedParams() {
		// Zero width with weight 1: in a horizontal LinearLayout, siblings using these params
		// share the leftover width equally.
		return new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
	}

	public RelativeLayout.LayoutParams fillRelativeParams() {
		return new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public RelativeLayout.LayoutParams wrapRelativeParams() {
		return new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * viewId becomes the id of the field; callers pass 0 or -1 as the last argument, which no
	 * field needs.
	 */
	public EditText createInput(String hint, int viewId, int unused) {
		EditText input = new EditText(context);
		input.setId(viewId);
		input.setHint(hint);
		input.setSingleLine(true);
		input.setTextSize(FontSizes.normal);
		// The background drawable is looked up by name at run time through ResourceUtils.
		input.setBackgroundResource(ResourceUtils.getDrawableId(context, "ump_edit_bg_normal"));
		input.setLayoutParams(fillWidthParams());
		return input;
	}

	public EditText createInputWithId(String hint, int viewId) {
		return createInput(hint, viewId, 0);
	}

	public EditText createCodeInput(int viewId) {
		return createInput("", viewId, 0);
	}

	public View createMainButton(int viewId, String text, int unused) {
		Button button = new Button(context);
		button.setId(viewId);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams params = fillWidthParams();
		// 15 dp above the button, e.g. 30 px on a screen with density 2.0.
		params.topMargin = DensityUtil.dpToPx(context, 15);
		button.setLayoutParams(params);
		return button;
	}

	public View createSmallButton(int viewId, String text, int unused) {
		// No layout params are set here; the parent applies its default params unless the caller
		// adds the button with its own.
		Button button = new Button(context);
		button.setId(viewId);
		button.setText(text);
		button.setTextSize(FontSizes.normal);
		return button;
	}

	/**
	 * The characters from spanStart to spanEnd are highlighted; a click anywhere on the text runs
	 * the listener.
	 */
	public View createLinkText(String text, float size, int spanStart, int spanEnd,
			View.OnClickListener listener) {
		TextView link = new TextView(context);
		SpannableString spannableString = new SpannableString(text);
		// INCLUSIVE_EXCLUSIVE colours characters spanStart through spanEnd - 1: start 3 and end 8
		// colour the five characters at indexes 3 to 7; a range outside the text makes setSpan
		// throw.
		spannableString.setSpan(new ForegroundColorSpan(ColorRes.HIGHLIGHT), spanStart, spanEnd,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		link.setText(spannableString);
		link.setTextSize(size);
		// The span colour overrides this base colour only inside the highlighted range.
		link.setTextColor(ColorRes.TEXT);
		link.setOnClickListener(listener);
		return link;
	}
}
