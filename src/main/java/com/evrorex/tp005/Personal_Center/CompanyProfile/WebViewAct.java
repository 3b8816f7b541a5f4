/*
 * Shows an HTML string, passed in the launching Intent under the key "data", in a WebView with
 * zoom and JavaScript enabled. setContentView stores that string and initData loads it, so
 * setContentView must run first or a null string would be loaded.
 */
package com.evrorex.tp005.Personal_Center.CompanyProfile;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrorex.tp005.base.BaseActivity;

public class WebViewAct extends BaseActivity {
    private String data;
    private WebView web_act;

    @Override
    protected void setContentView() {
        this.setContentView(gRes.getLayoutId("activity_web"));
        data = this.getIntent().getStringExtra("data");
    }

    @Override
    protected void initView() {
        web_act = (WebView) findViewById(gRes.getViewId("web_act"));
        // HelloWebViewClient loads each tapped link in this same WebView and returns true, so
        // navigation stays inside the activity.
        web_act.setWebViewClient(new HelloWebViewClient());
        webSettings = web_act.getSettings();
        webSettings.setSupportZoom(true); //设置可以支持缩放
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initData() {
        // loadDataWithBaseURL does not treat data as URL-escaped, so the HTML is passed through as
        // given.
        web_act.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Override
    protected void onfinish(String content, String threadName) {

    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Assigned in initView from the WebView's settings and only used there.
     */
    private WebSettings webSettings;

}
