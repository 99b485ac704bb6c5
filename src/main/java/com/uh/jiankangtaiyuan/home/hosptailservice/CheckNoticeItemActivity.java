/*
 * Shows one check notice's detail page in the web view. The URL is built by putting the Id extra
 * sent from CheckNoticeActivity into a URL template.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class CheckNoticeItemActivity extends BaseActivity {

    private String TAG = "CheckNoticeItemActivity";

    @Bind(R.id.webview)
    LJWebView webview;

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


        // The Id extra is required, because String.replace throws NullPointerException when the
        // replacement is null. An id of 42 yields id=42&system=1. The same URL is logged and then
        // loaded.
        DebugLog.debug(TAG,"https://m.portal.example/m/testintro?id=Id&system=1".replace("Id", getIntent().getStringExtra("Id")));
        webview.loadUrl("https://m.portal.example/m/testintro?id=Id&system=1".replace("Id", getIntent().getStringExtra("Id")));

    }

    @Override
    public void setListener() {

    }

    @Override
    public void backClick(View view) {
        // Back simply closes this detail screen.
        finish();
    }

}
