/*
 * Detail screen with a fixed title that opens a health education page in a web view, building the
 * page address from the id of the item passed in the intent.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.rdsp.bean.HealthPromotion;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class HospitalPromotionItemActivity extends BaseActivity {
    private static final String TAG = HospitalPromotionItemActivity.class.getSimpleName();
    @Bind(R.id.webview)
    LJWebView webview;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_inspectionnotesitem);
    }


    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("详情");
        HealthPromotion resultEntityBean = getIntent().getParcelableExtra("HosputalPromotionItem");
        // When the intent has no item, nothing is loaded.
        if (resultEntityBean != null) {
            // replace swaps every "Id" in the template, and only the query value matches, so an id
            // of 42 yields the query id=42&system=1.
            DebugLog.debug(TAG, "https://m.healthbooking.example/m/healtheduintro?id=Id&system=1".replace("Id", resultEntityBean.getId() + ""));
            webview.loadUrl("https://m.healthbooking.example/m/healtheduintro?id=Id&system=1".replace("Id", resultEntityBean.getId() + ""));
        }
    }

}
