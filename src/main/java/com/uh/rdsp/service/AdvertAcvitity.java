/*
 * Shows the page whose address arrives in the "url" intent extra, in a WebView with JavaScript
 * turned on, and closes the screen when back is called.
 */
package com.uh.rdsp.service;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;

public class AdvertAcvitity extends BaseActivity {

    private String url;
    private WebView webView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_advert_acvitity);
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }


    public void back(View v){
        finish();
    }
}
