/*
 * Opens the URL passed in the "str" extra in an in-app WebView, with back, forward and reload
 * buttons and a left button that closes the screen. Links stay inside the same WebView, and each
 * page title is shown in the text view through chromeClient.
 */
package com.syrerix.android.gamebuyer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.uitl.StringUtil;

public class WebActivity extends Activity {

	private IWXAPI api;
	WebView webView = null;
	TextView textView = null;
	Button gobackButton = null;
	Button goforwardButton = null;
	Button refreshButton = null;
	Button leftButton= null;
	Button rightButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webpage);
		gobackButton = (Button) findViewById(R.id.goback);
		goforwardButton = (Button) findViewById(R.id.goforward);
		refreshButton = (Button) findViewById(R.id.refresh);
		// The URL comes from the "str" extra and is passed through StringUtil.getNullStr before it
		// is logged and loaded.
		String str = StringUtil.getNullStr(getIntent().getStringExtra("str"));
		Log.i("test", str);
		StringUtil.getNullStr(getIntent().getStringExtra("text"));
		webView = (WebView) findViewById(R.id.webview);
		textView = (TextView) findViewById(R.id.mes);
		WebSettings ws = webView.getSettings();
		webView.setWebChromeClient(new chromeClient());
		ws.setJavaScriptEnabled(true);
		// The page opens at 30 percent scale.
		webView.setInitialScale(30);
		ws.setSupportZoom(false);
		ws.setBuiltInZoomControls(true);
		webView.setWebViewClient(new WebViewClient() {
			// Loading the URL here and returning true keeps navigation inside this WebView instead
			// of handing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});
		webView.loadUrl(str);
		//后退
		gobackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.goBack();
			}
			
		});
		//前进
		goforwardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				webView.goForward();
			}
			
		});
		//刷新
		refreshButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				webView.reload();				
			}
			
		});
		
		leftButton = (Button) this.findViewById(R.id.leftbutton);
		// Closes the activity and returns to the caller.
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@SuppressWarnings("unused")
	private String buildTransaction(final String type) {
		// Builds the type followed by the current time in milliseconds; a null type gives the
		// milliseconds alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Only the page title is used: each received title replaces the text view's text, and progress
	 * updates are ignored.
	 */
	class chromeClient extends WebChromeClient {
		public void onProgressChanged(WebView view, int newProgress) {

		}

		public void onReceivedTitle(WebView view, final String title) {
			textView.setText(title);
		}
	}
}
