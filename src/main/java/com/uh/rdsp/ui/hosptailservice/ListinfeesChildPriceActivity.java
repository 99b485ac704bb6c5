/*
 * Shows the fee explanation web page for the hospital named by the hospitaluid extra, with
 * JavaScript enabled in the LJWebView. init swaps the Id placeholder in url for the encoded extra
 * before loading, and the back button simply finishes the activity.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.view.LJWebView;

public class ListinfeesChildPriceActivity extends BaseActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_listinfeeschildprice);
        // Binding comes right after the layout is set, because the webview field can only be found
        // once its views exist.
        ButterKnife.bind(this);
    }

    @BindView(R.id.webview)
    LJWebView webview;
    String  url = "https://wap.hospital-booking.example/feeintro/intro?hospitaluid="+"Id";

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("费用说明");

        url =  url.replace("Id",Uri.encode(getIntent().getStringExtra("hospitaluid")));
        webview.setJavaScriptEnabled(true);
        webview.loadUrl(url);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void backClick(View v) {
        finish();
    }
}
