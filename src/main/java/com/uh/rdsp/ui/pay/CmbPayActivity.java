/*
 * Loads a payment form that arrives as HTML in an intent Bundle into a WebView and watches
 * navigation for a URL starting with the bundle's listen URL. The first match opens a result
 * screen and closes this activity. Two static starters carry the bundle plus either an order
 * number and visit date or a simple-pay flag and amount. The intent decides which result screen
 * opens: PayResultsActivity gets the same bundle with a result object added, and
 * SimplePayResultActivity gets only the amount. A finished flag makes the two WebView callbacks
 * trigger the result screen at most once.
 */
package com.uh.rdsp.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.common.event.WechatPayResultEvent;
import com.uh.rdsp.ui.hosptailservice.SimplePayResultActivity;

/**
 * 招商银行一网通支付：加载服务端返回的支付表单(html/charset)，
 * 页面跳转到监听地址(lsnurl)即表示支付完成，进入支付结果页
 */
public class CmbPayActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the starters and by init/onPayFinished; a key changed on one
     * side but not the other leaves that value null.
     */
    private static final String INTENT_KEY_BUNDLE = "com.uh.rdsp.CmbPayActivityBundle";
    private static final String INTENT_KEY_ORDER_NO = "com.uh.rdsp.CmbPayActivityOrderNo";
    private static final String INTENT_KEY_VISIT_DATE = "com.uh.rdsp.CmbPayActivityVisitDate";
    private static final String INTENT_KEY_IS_SIMPLE = "com.uh.rdsp.CmbPayActivityIsSimple";
    private static final String INTENT_KEY_MONEY = "com.uh.rdsp.CmbPayActivityMoney";

    /**
     * Bundle taken from the intent in init(); onPayFinished adds the result object to this same
     * instance before passing it on.
     */
    private Bundle payBundle;
    /**
     * Set on the first listen-URL match so later callbacks for the same navigation do nothing.
     */
    private boolean finished;

    /**
     * 门诊缴费/挂号支付：完成后进入 PayResultsActivity
     *
     * @param resultBundle 含 html、charset、lsnurl 及支付结果页所需信息
     */
    public static void startAty(Activity activity, String orderNo, Bundle resultBundle, String visitDate) {
        Intent intent = new Intent(activity, CmbPayActivity.class);
        intent.putExtra(INTENT_KEY_BUNDLE, resultBundle);
        intent.putExtra(INTENT_KEY_ORDER_NO, orderNo);
        intent.putExtra(INTENT_KEY_VISIT_DATE, visitDate);
        // IS_SIMPLE is written as false explicitly, so this starter always leads to
        // PayResultsActivity.
        intent.putExtra(INTENT_KEY_IS_SIMPLE, false);
        activity.startActivity(intent);
    }

    /**
     * 住院预交款/特需挂号支付：完成后进入 SimplePayResultActivity
     *
     * @param htmlBundle 含 html、charset、lsnurl
     */
    public static void startAty(Activity activity, boolean isSimplePay, Bundle htmlBundle, String money) {
        // This starter sets neither the order number nor the visit date, so those extras are null
        // if the simple flag is false.
        Intent intent = new Intent(activity, CmbPayActivity.class);
        intent.putExtra(INTENT_KEY_BUNDLE, htmlBundle);
        intent.putExtra(INTENT_KEY_IS_SIMPLE, isSimplePay);
        intent.putExtra(INTENT_KEY_MONEY, money);
        activity.startActivity(intent);
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_cmb_pay);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.pay_type_cmb));
        payBundle = getIntent().getBundleExtra(INTENT_KEY_BUNDLE);
        // Without a bundle or with empty html there is nothing to load, so the activity closes at
        // once; the return keeps the rest of init from touching the WebView.
        if (payBundle == null || TextUtils.isEmpty(payBundle.getString("html"))) {
            finish();
            return;
        }
        final String lsnurl = payBundle.getString("lsnurl");
        String charset = payBundle.getString("charset");
        WebView webView = (WebView) findViewById(R.id.cmb_pay_webview);
        // JavaScript is enabled for the loaded form page.
        webView.getSettings().setJavaScriptEnabled(true);
        // Both hooks test the URL: shouldOverrideUrlLoading stops navigation to the listen URL,
        // and onPageFinished catches a listen URL that finished loading without passing through
        // the first hook; the finished flag stops a double trigger.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isListenUrl(lsnurl, url)) {
                    onPayFinished();
                    // Returning true keeps the WebView from loading the listen URL itself.
                    return true;
                }
                // Any other URL is loaded by the WebView as usual.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isListenUrl(lsnurl, url)) {
                    onPayFinished();
                }
            }
        });
        // The HTML is loaded with a null base URL, and the charset falls back to utf-8 when the
        // bundle has none.
        webView.loadDataWithBaseURL(null, payBundle.getString("html"), "text/html",
                TextUtils.isEmpty(charset) ? "utf-8" : charset, null);
    }

    private static boolean isListenUrl(String lsnurl, String url) {
        // Prefix match: a URL made of lsnurl followed by a query string counts as a match. If
        // lsnurl is null or empty, nothing matches and the page stays open.
        return !TextUtils.isEmpty(lsnurl) && url != null && url.startsWith(lsnurl);
    }

    /**
     * 银行页面回到监听地址：支付完成
     */
    private void onPayFinished() {
        // Guards against the two WebView callbacks both reporting the same listen URL.
        if (finished) {
            return;
        }
        finished = true;
        // The flag defaults to false when absent.
        if (getIntent().getBooleanExtra(INTENT_KEY_IS_SIMPLE, false)) {
            SimplePayResultActivity.startAct(this, getIntent().getStringExtra(INTENT_KEY_MONEY));
        } else {
            // Adds a WechatPayResultEvent built from fixed values to payBundle under
            // PayResultsActivity's key, then passes that bundle on with the order number and visit
            // date.
            payBundle.putSerializable(PayResultsActivity.INTENT_KEY_PAY_RESULT,
                    new WechatPayResultEvent(0, "", "", "", 5));
            PayResultsActivity.startAty(this, payBundle, getIntent().getStringExtra(INTENT_KEY_ORDER_NO),
                    getIntent().getStringExtra(INTENT_KEY_VISIT_DATE));
        }
        // Closes the payment page so Back from the result screen does not return to the form.
        finish();
    }
}
