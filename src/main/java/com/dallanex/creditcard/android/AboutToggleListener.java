/*
 * Click handler for MorePage's about header: logs an event, points all four arrows down through
 * refreshImages, hides the other three blocks, then flips the about block between hidden and
 * shown.
 */
package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.ImageView;

class AboutToggleListener implements View.OnClickListener {
	final MorePage owner;

	AboutToggleListener(MorePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		LogUtil.logEvent(owner.context, PageNames
				.pageName(CardPaymentInputView.class), "", "");
		owner.refreshImages();
		// This is the drawable id that createRow gave this row's arrow, so img is the arrow and
		// not the icon.
		ImageView img = (ImageView) owner.aboutHeader.findViewById(
				ResourceUtils.getDrawableId(owner.context, "ump_more_about"));
		owner.banksContent.setVisibility(View.GONE);
		owner.questionsContent.setVisibility(View.GONE);
		owner.cooperationContent.setVisibility(View.GONE);
		if (owner.aboutContent.getVisibility() == View.VISIBLE) {
			owner.aboutContent.setVisibility(View.GONE);
			img.setImageBitmap(owner.arrowDownBitmap);
		} else {
			img.setImageBitmap(owner.arrowUpBitmap);
			owner.aboutContent.setVisibility(View.VISIBLE);
		}
	}
}
