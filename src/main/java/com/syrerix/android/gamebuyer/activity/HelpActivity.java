/*
 * Shows a help page loaded from a fixed web address in the WebView of the help_mes_page layout.
 */
package com.syrerix.android.gamebuyer.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.syrerix.android.gamebuyer.R;

public class HelpActivity extends BaseActivity{

	private WebView webView = null;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.help_mes_page);
		webView = (WebView)findViewById(R.id.webview);
		webView.loadUrl("http://www.shop.example/help/help.html");
	}
	
}
