/*
 * Shows a web page in a WebView: setContentView inflates the layout and finds the view, then init
 * reads the "url" intent extra and loads it with JavaScript enabled.
 */
package com.uh.jiankangtaiyuan.service;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;

/**
 * 广告
 */
public class AdvertAcvitity extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_advert_acvitity);
        // init dereferences webView, so this lookup has to happen before init runs.
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    public void back(View view) {
        finish();
    }
}
