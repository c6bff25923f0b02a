package com.galtevik.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtevik.R;
import com.galtevik.base.app.BaseTitleActivity;

/**
 * A web page under the title bar, from the extras "title" and "url".
 */
public class CommonWebTitleActivity extends BaseTitleActivity {

    private WebView webView;

    @Override
    public Integer getBodyLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initListeners() {
        // Links open in this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }
}
