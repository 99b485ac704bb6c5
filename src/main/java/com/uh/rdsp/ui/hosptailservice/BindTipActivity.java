/*
 * Opens a fixed web page that explains the binding steps, with the back button simply closing the
 * screen.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.view.LJWebView;

public class BindTipActivity extends BaseActivity {
    @BindView(R.id.webview)
    LJWebView webview;
    String url = "http://wap.booking.example/m/healthbind.html";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bind_tip);
        // Views are bound here, right after the layout is set, so webview exists before init loads
        // the page.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("绑定流程");
        webview.loadUrl(url);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void backClick(View view) {
        finish();
    }
}
