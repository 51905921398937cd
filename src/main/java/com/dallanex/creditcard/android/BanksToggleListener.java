/*
 * Click handler for MorePage's banks header: logs an event, points all four arrows down via
 * refreshImages, hides the questions, cooperation and about blocks, then opens the banks block if
 * it was hidden or closes it if shown.
 */
package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.ImageView;

class BanksToggleListener implements View.OnClickListener {
	final MorePage owner;

	BanksToggleListener(MorePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		LogUtil.logEvent(owner.context, PageNames
				.pageName(CardPaymentInputView.class), "", "");
		owner.refreshImages();
		ImageView img = (ImageView) owner.banksHeader.findViewById(
				ResourceUtils.getDrawableId(owner.context, ""));
		owner.questionsContent.setVisibility(View.GONE);
		owner.cooperationContent.setVisibility(View.GONE);
		owner.aboutContent.setVisibility(View.GONE);
		// The other blocks were hidden first, so only this block's own visibility decides the
		// flip.
		if (owner.banksContent.getVisibility() == View.VISIBLE) {
			owner.banksContent.setVisibility(View.GONE);
			img.setImageBitmap(owner.arrowDownBitmap);
		} else {
			img.setImageBitmap(owner.arrowUpBitmap);
			owner.banksContent.setVisibility(View.VISIBLE);
		}
	}
}
