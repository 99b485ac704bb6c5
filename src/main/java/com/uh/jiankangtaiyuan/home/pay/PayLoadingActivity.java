/*
 * Hands the "thirdurl" extra to another app. setContentView inflates the layout, finds the web
 * view and fires an ACTION_VIEW intent for that address. A missing extra stops before any intent
 * is sent. If no app can open the address, the ActivityNotFoundException is caught and the page
 * stays open.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class PayLoadingActivity  extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    String thirdUrl;

    LJWebView webView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payloading);
        thirdUrl= this.getIntent().getStringExtra("thirdurl");
        webView=(LJWebView)this.findViewById(R.id.webview);
        Intent intent =   new Intent();
        intent.setAction("android.intent.action.VIEW");
        if (thirdUrl == null) {
            return;
        }
        Uri uri = Uri.parse(thirdUrl);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
