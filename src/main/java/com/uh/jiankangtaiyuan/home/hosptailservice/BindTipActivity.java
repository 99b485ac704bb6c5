/*
 * Displays the binding-process instructions by loading the fixed tipUrl into the web view. The
 * back button just finishes the screen.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class BindTipActivity extends BaseActivity {
    @Bind(R.id.webview)
    LJWebView webview;

    String tipUrl = "https://m.portal.example/m/health/tyinhosp";


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bind_tip);
        // Binding right after setContentView means the views exist, so webview is set before init
        // uses it.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return  true;
    }

    @Override
    public void backClick(View view) {
        finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("绑定流程");
        // The page is loaded only when the screen is initialised.
        webview.loadUrl(tipUrl);
    }

    @Override
    public void setListener() {

    }
}
