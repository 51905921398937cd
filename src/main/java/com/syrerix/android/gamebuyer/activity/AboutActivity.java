/*
 * Shows the about page and routes its four rows: three rows open other screens of the app, and one
 * starts a phone call through SysAppUitls.
 */
package com.syrerix.android.gamebuyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.uitl.SysAppUitls;

public class AboutActivity  extends BaseActivity{

	
	private RelativeLayout historyButton = null;
	private RelativeLayout phoneButton = null;
	private RelativeLayout ideaButton = null;
	private RelativeLayout helpButton = null;
	
	
	/**
	 * Each of the four rows must exist in the help_page layout, because the cast and the
	 * setOnClickListener call both run on whatever findViewById returns.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.help_page);
		
		historyButton = (RelativeLayout)findViewById(R.id.history);
		phoneButton = (RelativeLayout)findViewById(R.id.iphone);
		ideaButton = (RelativeLayout)findViewById(R.id.idea);
		helpButton = (RelativeLayout)findViewById(R.id.help);
		
		// Each navigation row builds an explicit Intent that names its target activity and starts
		// it from this activity, so this page stays on the back stack beneath it.
		helpButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				
				Intent intent = new Intent(AboutActivity.this,HelpActivity.class);
				AboutActivity.this.startActivity(intent);
				
			}
		});
		
		ideaButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				
				Intent intent = new Intent(AboutActivity.this,JianYiActivity.class);
				AboutActivity.this.startActivity(intent);
			}
		
		
		});
		
		historyButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(AboutActivity.this,HistoryActivity.class);
				AboutActivity.this.startActivity(intent);
			}
		
		
		});
		
		phoneButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// openCall is wrapped in a try with an empty catch, so any exception it throws is
				// dropped and the page stays open.
				try {
					SysAppUitls.openCall(AboutActivity.this, "4000000000");
				} catch (Exception e) {
				}
			}
			
		});
		
	}
	
	
	public void onDestory(){
		super.onDestroy();
		
	}
	
}
