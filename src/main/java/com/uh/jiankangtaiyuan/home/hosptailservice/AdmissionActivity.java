/*
 * Loads the hospital admission notice page into the web view for the hospital named by the
 * hospitaluid extra. When that extra is missing or empty, no page is loaded.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class AdmissionActivity extends BaseActivity {
    private static final String TAG = AdmissionActivity.class.getSimpleName();
    @Bind(R.id.webview)
    LJWebView webview;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_admission);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("住院须知");
        if (getIntent() != null) {
            String Id = getIntent().getStringExtra("hospitaluid");
            if(!TextUtils.isEmpty(Id)){
                // replace is case-sensitive, so only the Id placeholder changes, not the lowercase
                // id inside hospitaluid. For example, hospitaluid H01 yields
                // hospitaluid=H01&type=2&system=1. The same URL is logged and then loaded.
                DebugLog.debug(TAG,"https://m.portal.example/m/hospintro?hospitaluid=Id&type=2&system=1".replace("Id", Id));
                webview.loadUrl("https://m.portal.example/m/hospintro?hospitaluid=Id&type=2&system=1".replace("Id", Id));
            }
        }

    }

}
