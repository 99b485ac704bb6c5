/*
 * Shows a web page in LJWebView, mostly for payment flows, and returns control when the page or
 * the user closes it. A caller builds the launch Intent with one of the two getIntent overloads.
 * setContentView reads the title back from those extras. init then loads the URL, exposes a
 * JavaScript bridge and installs a WebViewClient that sends payment-scheme links to external apps.
 * The back key walks the page history before leaving, while the toolbar close button and the
 * page's closeWindow call end the screen at once.
 */
package com.uh.rdsp.ui.insurance;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.view.LJWebView;

public class SimpleWebViewWithCloseActivity extends BaseActivity {
    @BindView(R.id.webview)
    LJWebView webView;

    /**
     * Sets the isIntRes flag to false, so setContentView reads the title from the plain string
     * extra and ignores the resource-id extra.
     */
    public static Intent getIntent(Context context, String url, String titlesString) {
        Intent intent = new Intent(context, SimpleWebViewWithCloseActivity.class);
        intent.putExtra("com.uh.rdsp.home.pay.url", url);
        intent.putExtra("com.uh.rdsp.home.pay.titlesString", titlesString);
        intent.putExtra("com.uh.rdsp.home.pay.title.isIntRes", false);
        return intent;
    }
    /**
     * Sets isIntRes to true, so setContentView resolves titleInt through getString; the
     * string-title extra is never written on this path.
     */
    public static Intent getIntent(Context context, String url, @StringRes int titlesInt) {
        Intent intent = new Intent(context, SimpleWebViewWithCloseActivity.class);
        intent.putExtra("com.uh.rdsp.home.pay.url", url);
        intent.putExtra("com.uh.rdsp.home.pay.titleInt", titlesInt);
        intent.putExtra("com.uh.rdsp.home.pay.title.isIntRes", true);
        return intent;
    }
    private CloseWindowBridge jsBridge;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_simple_close_webview);
        // The flag chooses which title extra is read; with no flag present it defaults to false
        // and the string extra is used.
        if (getIntent().getBooleanExtra("com.uh.rdsp.home.pay.title.isIntRes", false)) {
            try {
                // A missing resource id falls back to -1, and getString then throws; the exception
                // is only printed, so the screen opens without a title instead of crashing.
                setMyActTitle(getString(getIntent().getIntExtra("com.uh.rdsp.home.pay.titleInt", -1)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setMyActTitle(getIntent().getStringExtra("com.uh.rdsp.home.pay.titlesString"));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webView.setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("com.uh.rdsp.home.pay.url"));
        // The bridge has no reference to the screen until its activity field is assigned, and
        // closeWindow depends on that field.
        jsBridge = new CloseWindowBridge();
        jsBridge.activity = this;
        // Page scripts reach the bridge under the global name BaseAndroid, for example by calling
        // BaseAndroid.closeWindow().
        webView.addJavascriptInterface(jsBridge, "BaseAndroid");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        UIUtil.showToast(activity, "请安装微信最新版！");
                    }
                }
                //判断是否发现支付宝链接
                else if(url.startsWith("alipays:")||url.startsWith("alipay")||url.startsWith("https://mapi.alipay.com")){
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    }
                    catch (Exception e) {
                        new AlertDialog(activity).builder().setMsg("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }}).setNegativeButton("取消").show();
                    }
                }
                else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @OnClick(R.id.main_toolbar_right_button)
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page's own history first, so the screen only closes once no
        // earlier page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void backClick(View v) {
        onBackPressed();
    }

    final class CloseWindowBridge {
        SimpleWebViewWithCloseActivity activity;

        @JavascriptInterface
        public void closeWindow() {
            activity.finish();
        }
    }
}
