/*
 * Shows one health-education item as a web page. It takes the item parcelled under
 * "HosputalPromotionItem" by HealthPromotionActivity and loads a fixed page address, carrying the
 * item's id, into the web view.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.HealthPromotion;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.view.LJWebView;

public class HospitalPromotionItemActivity extends BaseActivity {

    @BindView(R.id.webview)
    LJWebView webview;
    private static final String logTag = HospitalPromotionItemActivity.class.getSimpleName();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_inspectionnotesitem);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("详情");
        HealthPromotion item = getIntent().getParcelableExtra("HosputalPromotionItem");
        // Without the item, nothing is logged or loaded.
        if (item!=null){

            DebugLog.debug(logTag, "https://m.hospital-booking.example/m/healtheduintro?id=Id&system=1".replace("Id", "" + item.getId()));
            // Every "Id" in the address template is replaced by the item id; for example, id 35
            // gives id=35. The same address is logged first.
            webview.loadUrl("https://m.hospital-booking.example/m/healtheduintro?id=Id&system=1".replace("Id", "" + item.getId()));
        }
    }
}
