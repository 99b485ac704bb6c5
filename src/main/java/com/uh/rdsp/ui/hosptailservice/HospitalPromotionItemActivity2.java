/*
 * Shows one HealthPromotion passed in the launching intent under the key "HosputalPromotionItem"
 * by loading its content string as a URL into an LJWebView with JavaScript enabled. The web view
 * is paused and resumed along with the activity, and it is bound before any data check so those
 * lifecycle calls always have a view.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.text.TextUtils;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.HealthPromotion;
import com.uh.rdsp.view.LJWebView;

public class HospitalPromotionItemActivity2 extends BaseActivity {

    private LJWebView webView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_inspectionnotesitem2);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webView = (LJWebView) findViewById(R.id.webview);

        HealthPromotion healthPromotion = getIntent().getParcelableExtra("HosputalPromotionItem");
        // A missing extra leaves the page blank, but webView is already assigned, so onPause and
        // onResume still have a view to call.
        if (healthPromotion == null) return;

        // TextUtils.isEmpty covers both null and empty content; in either case nothing is loaded
        // and the web view keeps its default state.
        if (!TextUtils.isEmpty(healthPromotion.getContent())) {
            webView.setJavaScriptEnabled(true);
            webView.loadUrl(healthPromotion.getContent());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
