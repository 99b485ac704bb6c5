package com.uh.rdsp.ui.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.view.LJWebView;

/**
 * 类描述：跳转到第三方的中间页面
 */
public class PayLoadingActivity extends BaseActivity {

    String thirdUrl;
    LJWebView webView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payloading);
        // The URL is opened right after the layout is set, by any app that handles ACTION_VIEW. A
        // missing extra, or a URL no app can handle, opens nothing.
        thirdUrl=getIntent().getStringExtra("thirdurl");
        webView=(LJWebView) findViewById(R.id.webview);

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        if (thirdUrl == null) {
            return;
        }
        Uri content_url = Uri.parse(thirdUrl);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }

    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {

    }

}
