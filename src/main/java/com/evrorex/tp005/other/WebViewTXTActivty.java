/*
 * Shows a titled page whose data extra is HTML markup rather than a URL, rendered in a WebView
 * with JavaScript and zoom turned on. Links clicked in it load in the same view.
 */
package com.evrorex.tp005.other;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evrorex.tp005.base.BaseActivity;

public class WebViewTXTActivty extends BaseActivity {

	private TextView titletv; 
	private String title;
	private String data;
	private WebView web_act;
	private WebSettings webSettings;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_webview"));
		data = getIntent().getStringExtra("data");
		title = getIntent().getStringExtra("title");
	}

	@Override
	protected void initView() {
		titletv = (TextView) findViewById(gRes.getViewId("title"));
		web_act = (WebView) findViewById(gRes.getViewId("web_act"));
		
		titletv.setText(title);
		web_act.setWebViewClient(new HelloWebViewClient());
		webSettings = web_act.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		
		
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void initData() {
		// A null base URL means the markup loads against about:blank, so relative links and
		// resources in it have no site to resolve against.
		web_act.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}

	@Override
	protected void onfinish(String content, String threadName) {
	}
	private class HelloWebViewClient extends WebViewClient {
		/**
		 * Loads each clicked link in this WebView and returns true, replacing the shown markup
		 * with the linked page.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

	}
}
