/*
 * Click handler for MorePage's questions header: logs an event, turns all four arrows down via
 * refreshImages, closes the banks, cooperation and about blocks, then toggles the questions block
 * with a matching arrow image.
 */
package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.ImageView;

class QuestionsToggleListener implements View.OnClickListener {
	final MorePage owner;

	QuestionsToggleListener(MorePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		LogUtil.logEvent(owner.context, PageNames
				.pageName(CardPaymentInputView.class), "", "");
		owner.refreshImages();
		ImageView img = (ImageView) owner.questionsHeader.findViewById(
				ResourceUtils.getDrawableId(owner.context, ""));
		owner.banksContent.setVisibility(View.GONE);
		owner.cooperationContent.setVisibility(View.GONE);
		owner.aboutContent.setVisibility(View.GONE);
		// The check comes after the other three blocks were closed, so at most one section stays
		// open after each click.
		if (owner.questionsContent.getVisibility() == View.VISIBLE) {
			owner.questionsContent.setVisibility(View.GONE);
			img.setImageBitmap(owner.arrowDownBitmap);
		} else {
			img.setImageBitmap(owner.arrowUpBitmap);
			owner.questionsContent.setVisibility(View.VISIBLE);
		}
	}
}
