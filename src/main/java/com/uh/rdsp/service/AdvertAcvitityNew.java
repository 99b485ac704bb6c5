/*
 * Shows a web page in the shared web-view screen, titled 详情, with a back arrow but no right or
 * close button. The page address comes from an intent extra that callIntent writes and
 * getTargetUrl reads. callMeDoSomething opens a QR scan screen. When the scan returns a code, it
 * is escaped and passed into the page through the page's JavaScript result function.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.zxing.example.activity.CommonQRCodeScanActivity;

public class AdvertAcvitityNew extends BaseWebViewActivity {


    @BindView(R.id.common_web_view)
    WebView webView;

    /**
     * Builds the launch intent. The URL goes under the same extra key that getTargetUrl reads
     * back.
     */
    public static Intent callIntent(Context context, String url) {
        Intent intent = new Intent(context, AdvertAcvitityNew.class);
        intent.putExtra("com.uh.rdsp.service.AdvertAcvitityNew.url", url);
        return intent;
    }

    /**
     * Builds an intent with no target class that carries a scanned code under the key
     * onActivityResult reads, so it can serve as a result intent.
     */
    public static Intent callIntent(String code) {
        Intent intent = new Intent();
        intent.putExtra("com.uh.rdsp.service.AdvertAcvitityNew.rq_code", code);
        return intent;
    }

    @Override
    protected boolean isShowBackArrow() {
        return true;
    }

    @Override
    protected boolean isShowRightBtn() {
        return false;
    }

    @Override
    protected boolean isShowCloseBtn() {
        return false;
    }

    @Override
    protected int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    protected String getTargetUrl() {
        return getIntent().getStringExtra("com.uh.rdsp.service.AdvertAcvitityNew.url");
    }

    @Override
    protected String[] getTargetUrlParams() {
        return new String[]{"ANDROID", "123"};
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle bundle) {
        setTopTitle("详情");
    }


    @Override
    protected void callMeDoSomething(String args) {
        // Ignores its argument. Request code 0 is the one that onActivityResult matches.
        startActivityForResult(CommonQRCodeScanActivity.class, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if(data != null){
                        String rqcode = data.getStringExtra("com.uh.rdsp.service.AdvertAcvitityNew.rq_code");
                        // escape the scanned text so it stays a JS string literal
                        if (rqcode != null) {
                            // Backslashes are doubled first, so the backslashes added later for
                            // quotes and line breaks are not doubled again. For example, a'b
                            // becomes a\'b.
                            rqcode = rqcode.replace("\\", "\\\\").replace("'", "\\'")
                                    .replace("\n", "\\n").replace("\r", "\\r");
                        }
                        // If no code came back, joining null into the string gives the text null,
                        // so the page receives the four letters null.
                        webView.loadUrl("javascript:result('"+rqcode+"')");
                    }
                    break;
            }
        }
    }
}
