/*
 * Shows the user's medical record folder in a JavaScript-enabled web view, loading a fixed address
 * with the current user id appended, and passes file-chooser results back to the web view.
 */
package com.uh.rdsp.mycenter;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.view.LJWebView;

/***
 * 病例夹界面
 */

public class BljActivity extends BaseActivity {
    @BindView(R.id.webview)
    LJWebView webview;

    private   String   recordListUrl="https://yy.registration.example/medicalrecord/index.html#/recordlist/";

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_blj);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("病历夹");
        // The id is appended after the trailing slash of the path, so from here on the field holds
        // the full address.
        recordListUrl=recordListUrl+ BaseDataInfoUtil.getUserId(activity);
        DebugLog.debug("BljActivity", recordListUrl);
        webview.setJavaScriptEnabled(true);
        webview.setWebChromeClient();

        webview.loadUrl(recordListUrl);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only request code 1 is forwarded; a canceled pick or missing data passes null.
            webview.onFileChosen(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }

}
