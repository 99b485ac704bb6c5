/*
 * Advert detail screen: getIntent packs a link and a title into two extras, and setContentView
 * inflates the layout and shows the title, or "详情" when it is null or empty. init then enables
 * JavaScript on the web view before loading the link.
 */
package com.uh.jiankangtaiyuan.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.view.LJWebView;

/**
 * 广告详情
 */

public class HomeAdvertActivity extends BaseActivity {

    @Bind(R.id.homeAdvertWebview)
    LJWebView webview;

    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, HomeAdvertActivity.class);
        intent.putExtra("com.uh.rdsp.home.HomeAdvertActivityAdvertToUrl", url);
        intent.putExtra("com.uh.rdsp.home.HomeAdvertActivityAdvertToTitle", title);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home_advert);
        // Read from the same key that getIntent writes; an Intent started without it yields null,
        // which falls back to the default title.
        String title = getIntent().getStringExtra("com.uh.rdsp.home.HomeAdvertActivityAdvertToTitle");
        setMyActTitle(TextUtils.isEmpty(title) ? "详情" : title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webview.setJavaScriptEnabled(true);

        webview.loadUrl(getIntent().getStringExtra("com.uh.rdsp.home.HomeAdvertActivityAdvertToUrl"));
    }
}
