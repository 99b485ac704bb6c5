/*
 * Shows a hospital's fee explanation by calling setJavaScriptEnabled(true) on the web view and
 * loading a page whose address carries the hospitaluid extra.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class ListinfeesChildPriceActivity extends BaseActivity  {


    @Bind(R.id.webview)
    LJWebView webview;
    /**
     * Id is the placeholder that init swaps for the hospital uid, and the field is overwritten
     * with the result.
     */
    String url="http://wap.booking.example/feeintro/intro?hospitaluid=Id";
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_listinfeeschildprice);
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("费用说明");
        // The hospitaluid extra must be present, because String.replace throws
        // NullPointerException for a null replacement.
        url=url.replace("Id",getIntent().getStringExtra("hospitaluid"));
        webview.setJavaScriptEnabled(true);
        webview.loadUrl(url);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void backClick(View v) {
        this.finish();
    }
}
