/*
 * Shows a game's name and, only when the item is flagged, a heading row; the two text views are
 * found once inflation finishes, so setShow works only after that.
 */
package com.syrerix.android.gamebuyer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.modle.GameItem;

public class GameItemView extends LinearLayout{
	TextView headView = null;
	TextView nameView = null;
	Context context = null;
	public GameItemView(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
	}
	
	@Override
	protected void onFinishInflate() 
	{
		super.onFinishInflate();
		// Children exist only after inflation, so these lookups cannot run in the constructor.
		headView = (TextView)findViewById(R.id.viewhead);
		nameView = (TextView)findViewById(R.id.viewname);
	}
	
	public static GameItemView inflate (Context context,int skinId)
	{
		// With no parent, the layout's root must itself be a GameItemView or this cast fails.
		return (GameItemView)inflate(context, skinId, null);
	}
	
	public void setShow(GameItem item)
	{
		if(item.hasHead)
		{
			headView.setText("	" + item.fristName);
			headView.setVisibility(View.VISIBLE);
		} 
		else
		{
			// GONE also frees the heading's layout space.
			headView.setVisibility(View.GONE);
		}
		nameView.setText(item.name);
	}

}
