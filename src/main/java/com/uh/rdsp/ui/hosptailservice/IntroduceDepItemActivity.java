/*
 * Shows one department's introduction as a web page in an LJWebView, titled with the title extra;
 * the address is built from the Hospitaluid extra, and nothing is loaded when that extra is null
 * or empty.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.view.LJWebView;

/**
 * 科室简介
 */

public class IntroduceDepItemActivity extends BaseActivity {

    @BindView(R.id.webview)
    LJWebView webview;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_introducedepitem);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getIntent().getStringExtra("title"));
        String Hospitaluid = getIntent().getStringExtra("Hospitaluid");
        if(!TextUtils.isEmpty(Hospitaluid)){
            // The URI-encoded id replaces the Id placeholder in the address template.
            webview.loadUrl("https://m.hospital-booking.example/m/deptintro?id=Id&system=1".replace("Id", Uri.encode(Hospitaluid)));
        }
    }
}
