/*
 * Click handler for MorePage's cooperation header: logs an event, resets all four arrows down via
 * refreshImages, collapses the banks, questions and about blocks, then toggles the cooperation
 * block and sets its arrow to match.
 */
package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.ImageView;

class CooperationToggleListener implements View.OnClickListener {
	final MorePage owner;

	CooperationToggleListener(MorePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		LogUtil.logEvent(owner.context, PageNames
				.pageName(CardPaymentInputView.class), "", "");
		owner.refreshImages();

		ImageView img = (ImageView) owner.cooperationHeader.findViewById(
				ResourceUtils.getDrawableId(owner.context, ""));
		owner.banksContent.setVisibility(View.GONE);
		owner.questionsContent.setVisibility(View.GONE);
		owner.aboutContent.setVisibility(View.GONE);
		// Collapsing the other three blocks before this check keeps at most one section open at a
		// time.
		if (owner.cooperationContent.getVisibility() == View.VISIBLE) {
			owner.cooperationContent.setVisibility(View.GONE);
			img.setImageBitmap(owner.arrowDownBitmap);
		} else {
			img.setImageBitmap(owner.arrowUpBitmap);
			owner.cooperationContent.setVisibility(View.VISIBLE);
		}
	}
}
