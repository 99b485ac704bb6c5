package com.uh.jiankangtaiyuan.mycenter;

import android.os.Bundle;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.view.LJWebView;

/***
 * 病例夹界面
 */

public class BljActivity extends BaseActivity {
    @Bind(R.id.webview)
    LJWebView webview;

    private   String   recordListUrl="http://yy.registration.example/medicalrecord/index.html#/recordlist/";

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_blj);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("病历夹");
        recordListUrl=recordListUrl+ BaseDataInfoUtil.getUserId(activity);
        DebugLog.debug("BljActivity", recordListUrl);
        webview.setJavaScriptEnabled(true);
        webview.setWebChromeClient();

        webview.loadUrl(recordListUrl);

    }

}
