/*
 * Detail screen for type 4 items that loads the item's content field directly into a web view as
 * an address, with JavaScript turned on. The web view is paused and resumed along with the
 * activity.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.text.TextUtils;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.rdsp.bean.HealthPromotion;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class HospitalPromotionItemActivity2 extends BaseActivity {

    private LJWebView webView;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_inspectionnotesitem2);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webView = (LJWebView) findViewById(R.id.webview);
        HealthPromotion resultEntityBean = getIntent().getParcelableExtra("HosputalPromotionItem");
        if (resultEntityBean != null) {
            // A null item or empty content leaves the web view blank, and JavaScript stays at its
            // default setting.
            if (!TextUtils.isEmpty(resultEntityBean.getContent())) {
                webView.setJavaScriptEnabled(true);
                webView.loadUrl(resultEntityBean.getContent());
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity's pause to the web view; onResume forwards the matching resume.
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
