/*
 * Hosts a web map page in a WebView with JavaScript enabled, passing a height derived from the
 * screen as a query parameter. The page calls back into the app through the object exposed as
 * "Android", whose choseCity method opens MainActivity. Setting a WebViewClient keeps link
 * navigation inside this WebView; its page start and finish callbacks are empty.
 */
package com.uh.rdsp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.ui.login.MainActivity;
import com.uh.rdsp.view.marqueeview.DisplayUtil;

public class NaviMapActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.base_back_arrow_iv)
    ImageView mIvBack;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_cmbpay);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.app_name));

        WebSettings webSettings = mWebView.getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        //设置是否保存表单数据
        webSettings.setSaveFormData(false);
        // Form data and password saving are both turned off for pages in this WebView.
        webSettings.setSavePassword(false);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Screen height in pixels is converted with DisplayUtil.px2dip and reduced by 50 before
        // being sent as the height parameter.
        int height = DisplayUtil.px2dip(this, dm.heightPixels) - 50;

        mWebView.loadUrl("https://m.booking.example/m/shanximap?fromtype=1&height=" + height);
        // Page JavaScript reaches this bridge as window.Android; only methods annotated with
        // @JavascriptInterface are callable.
        mWebView.addJavascriptInterface(new WebBridge(this),"Android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }
        });
    }

    class WebBridge{

        Context context;

        public WebBridge(Context context) {
            this.context = context;
        }

        /**
         * Called from page JavaScript; it starts MainActivity from the outer activity, using
         * neither the city argument nor the stored context.
         */
        @JavascriptInterface
        public void choseCity(String city) {
            Intent intent = new Intent(NaviMapActivity.this,MainActivity.class);
            startActivity(intent);
        }
    }
}
