/*
 * Shows one check-notes detail page in a web view. init titles the screen and loads a page whose
 * id query value comes from the "Id" intent extra, and the back button only finishes the activity.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.view.LJWebView;

/**
 * 检查须知——详情
 */
public class InspectionNotesItemActivity extends BaseActivity {
    private String tag = "InspectionNotesItemActivity";

    @Bind(R.id.webview)
    LJWebView webview;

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
        // replace swaps the Id token in the template for the extra, so a value of 42 gives id=42;
        // the caller must supply the "Id" extra, because String.replace throws
        // NullPointerException on a null replacement.
        DebugLog.debug(tag,"https://m.booking-service.example/m/checkintro?id=Id&system=1".replace("Id",getIntent().getStringExtra("Id")));
        webview.loadUrl("https://m.booking-service.example/m/checkintro?id=Id&system=1".replace("Id",getIntent().getStringExtra("Id")));
    }

    @Override
    public void backClick(View view) {
        finish();
    }

    @Override
    public void setListener() {

    }

}
