/*
 * Shows the registration agreement in a title-bar screen, loading it into the web view only when
 * the network check passes. setupWebView configures the view and keeps it on the agreement page by
 * intercepting every navigation.
 */
package com.uh.rdsp.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseTitleActivity;
import com.uh.rdsp.view.LJWebView;

public class AgreementActivity extends BaseTitleActivity {
    @BindView(R.id.agreement_webview)
    LJWebView webView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // When isNetConnectedWithHint reports no connection, the web view is left unconfigured and
        // empty.
        if (isNetConnectedWithHint()) {
            setupWebView();
        }
    }

    private void setupWebView() {
        webView.setBarHeight(8);
        webView.setClickable(true);
        webView.setUseWideViewPort(true);
        webView.setSupportZoom(true);
        webView.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch the page from the network instead of a cached copy.
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 始终停留在协议页面
                webView.loadUrl("https://m.registration.example/m/regprotocol");
                // Returning true tells the WebView this client handled the URL, so the clicked
                // link itself is never loaded.
                return true;
            }
        });
        webView.loadUrl("https://m.registration.example/m/regprotocol");
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.agreement_protocol);
    }
}
