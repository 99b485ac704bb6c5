/*
 * Shows the detail page of one examination notice by loading a web page. Its id comes from the Id
 * extra that CheckNoticeActivity puts in its bundle.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.view.LJWebView;

public class CheckNoticeItemActivity extends BaseActivity {

    @BindView(R.id.webview)
    LJWebView webview;
    private String TAG =  "CheckNoticeItemActivity";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_checknoticeitem);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("详情");
        // Only the capitalized placeholder Id is replaced, so an extra of 42 yields id=42 while
        // the lowercase parameter name stays as it is.
        String str = "https://m.booking.example/m/testintro?id=Id&system=1";
        DebugLog.debug(TAG,str.replace("Id", getIntent().getStringExtra("Id")));
        webview.loadUrl(str.replace("Id", getIntent().getStringExtra("Id")));

    }

    @Override public void setListener() {
    }

    @Override public void backClick(View v) {
        finish();
    }
}
