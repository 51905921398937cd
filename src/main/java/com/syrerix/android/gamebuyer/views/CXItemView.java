/*
 * Shows a history row of one image and three text fields. The child views are looked up in
 * onFinishInflate, so setShow works only on a view inflated from its layout. inflate casts the
 * layout's root, which must therefore be a CXItemView or a subclass.
 */
package com.syrerix.android.gamebuyer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.modle.HistoryItem;

public class CXItemView extends LinearLayout {
	public ImageView imageView = null;
	TextView nameView = null;
	TextView timeView = null;
	TextView stateView = null;

	public CXItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageView = (ImageView) findViewById(R.id.cximage);
		nameView = (TextView) findViewById(R.id.message1);
		timeView = (TextView) findViewById(R.id.message2);
		stateView = (TextView) findViewById(R.id.message3);
	}

	public static CXItemView inflate(Context context, int skinId) {
		// Resolves to the inherited View.inflate with no parent, so the row is not attached
		// anywhere.
		return (CXItemView) inflate(context, skinId, null);
	}

	public void setShow(HistoryItem item) {
		nameView.setText(item.gameName);
		timeView.setText(item.createTime);
		stateView.setText(item.stateMsg);
	}
}
