/*
 * Page-shown callback for the more page. It reports a leave event for the view the page stack
 * currently reports, if there is one, and then an enter event for the newly shown view.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class HelpClickHandler implements PageListener
{
	
	
	final HomePanel owner;

	
	HelpClickHandler(HomePanel homepanel)
	{
		owner = homepanel;
	}

	@Override
	public void onPageShown(View view)
	{
		View current = owner.activity.getPageStack().getCurrentView();
		if(current != null)
			LogUtil.reportPageLeave(owner.activity, PageNames.pageName(current.getClass()));
		LogUtil.reportPageEnter(owner.activity, PageNames.pageName(view.getClass()));
	}
}
