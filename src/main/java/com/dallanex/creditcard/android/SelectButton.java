/*
 * An image button that knows its grid position and shows a checked overlay image when selected.
 * Only select notifies the listener, and only on selection; deselecting just removes the overlay.
 * setChecked changes the flag alone, without touching the image or listener.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.widget.ImageButton;

public class SelectButton extends ImageButton implements Selectable {
	
    private OnViewStateListener listener;


	public boolean checked;
	private int index = -1;
	private Context context;


	@Override
	public int getIndex() {
		return this.index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public SelectButton(Context context) {
		super(context);
		this.context = context;
	}


	public void setListener(OnViewStateListener l) {
		listener = l;
	}


	public void setChecked(boolean checked) {
		
		this.checked = checked;
	}
	
	
	/**
	 * Set for the union button so selection keeps its image.
	 */
	public boolean fixedBackground = false;
	@Override
	public void select(boolean selected) {
		this.checked = selected;
		if (checked) {
			if(!fixedBackground)		{
				this.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "ump_select_back_checked_on")));
			}
			this.refreshDrawableState();
			
			BILog.log(selected + "");
			if (listener != null) {
				BILog.log("点击事件传递成功");
				listener.onStateChanged(this, checked);
			}
		} else {
			this.setImageDrawable(null);
		}
	}


}
