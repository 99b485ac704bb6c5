/*
 * Detail page for one inspection note. It takes the "Id" extra, puts it in place of the Id
 * placeholder in a fixed page URL, logs the result and loads it into the bound web view; back
 * simply finishes.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.view.LJWebView;

public class InspectionNotesItemActivity extends BaseActivity {
    @BindView(R.id.webview)
    LJWebView webview;


    private String TAG="InspectionNotesItemActivity";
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
        // String.replace swaps every "Id" in the template, so the extra "42" yields id=42. A
        // missing extra is a null replacement, which makes replace throw a NullPointerException.
        DebugLog.debug(TAG,"https://m.clinic.example/m/checkintro?id=Id&system=1".replace("Id",getIntent().getStringExtra("Id")));
        webview.loadUrl("https://m.clinic.example/m/checkintro?id=Id&system=1".replace("Id",getIntent().getStringExtra("Id")));
    }

    @Override
    public void setListener() {

    }
    @Override
    public void backClick(View v) {
        this.finish();
    }
}
