/*
 * Shows one web page under a title that the caller gives either as a literal string or as a string
 * resource. The static getIntent overloads pack the URL, the title and a flag saying which title
 * form was used. init reads that flag back to choose the title, then enables JavaScript, keeps
 * link navigation inside the same LJWebView and loads the URL.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.view.LJWebView;

/**
 * 简单网页页面：标题 + 网页，链接在本页内打开
 */
public class SimpleWebViewActivity extends BaseActivity {

    /**
     * Extra keys shared by the intent builders and init. Renaming one side breaks the round trip.
     */
    private static final String INTENT_KEY_URL = "com.uh.rdsp.home.pay.url";
    private static final String INTENT_KEY_TITLE_STRING = "com.uh.rdsp.home.pay.titlesString";
    private static final String INTENT_KEY_TITLE_INT = "com.uh.rdsp.home.pay.titleInt";
    private static final String INTENT_KEY_TITLE_IS_INT_RES = "com.uh.rdsp.home.pay.title.isIntRes";

    private LJWebView webView;

    /**
     * Builds a launch intent whose title is a literal string; the flag is stored as false.
     */
    public static Intent getIntent(Context context, String url, String titlesString) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        intent.putExtra(INTENT_KEY_TITLE_STRING, titlesString);
        intent.putExtra(INTENT_KEY_TITLE_IS_INT_RES, false);
        return intent;
    }

    /**
     * Builds a launch intent whose title is a string resource; the flag is stored as true so init
     * reads the int extra.
     */
    public static Intent getIntent(Context context, String url, @StringRes int titlesInt) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        intent.putExtra(INTENT_KEY_TITLE_INT, titlesInt);
        intent.putExtra(INTENT_KEY_TITLE_IS_INT_RES, true);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_simple_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getIntent() here is the activity's own launch intent, not the static builders. A missing
        // flag reads as false, so the string branch runs. A missing int title falls back to
        // R.string.app_name.
        if (getIntent().getBooleanExtra(INTENT_KEY_TITLE_IS_INT_RES, false)) {
            setMyActTitle(getIntent().getIntExtra(INTENT_KEY_TITLE_INT, R.string.app_name));
        } else {
            setMyActTitle(getIntent().getStringExtra(INTENT_KEY_TITLE_STRING));
        }
        webView = (LJWebView) findViewById(R.id.webview);
        webView.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every followed link
                // inside this page instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(INTENT_KEY_URL));
    }
}
