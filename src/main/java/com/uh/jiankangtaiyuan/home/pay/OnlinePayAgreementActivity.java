/*
 * Shows the online payment agreement as a web page inside an LJWebView. callIntent builds the
 * intent that opens this screen and setContentView supplies the layout. init loads the page only
 * when isNetConnectedWithHint reports a connection.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseTitleActivity;
import com.uh.jiankangtaiyuan.view.LJWebView;

/**
 * 类描述：在线支付协议界面
 */
public class OnlinePayAgreementActivity extends BaseTitleActivity {

    @Bind(R.id.agreement_webview)
    LJWebView webView;

    public static Intent callIntent(Context context) {
        return new Intent(context, OnlinePayAgreementActivity.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // When the connection check fails, nothing is requested and the web view stays blank.
        if (isNetConnectedWithHint()) {
            loadAgreementPage();
        }
    }

    private void loadAgreementPage() {
        webView.setBarHeight(8);
        webView.setClickable(true);
        webView.setUseWideViewPort(true);
        webView.setSupportZoom(true);
        webView.setJavaScriptEnabled(true);

        // LOAD_NO_CACHE makes each load fetch the agreement from the network rather than from the
        // WebView cache.
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl("https://m.hospital-booking.example/m/payintroduc");
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.online_pay_agreement_title);
    }
}
