/*
 * Shows a home-page advert's target page in a web view. getIntent packs the target URL and a title
 * into extras; setContentView reads the title, using "详情" when it is null or empty; init enables
 * JavaScript and loads the URL.
 */
package com.uh.rdsp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.view.LJWebView;

/**
 * 主界面，首页广告详情
 */
public class HomeAdvertActivity extends BaseActivity {

    /**
     * Both extra keys are private, so getIntent is the only way shown to build an intent this
     * screen reads correctly.
     */
    private static final String PARAM_ADVERT_TO_URL = "com.uh.rdsp.home.HomeAdvertActivityAdvertToUrl";
    private static final String PARAM_ADVERT_TO_TITLE = "com.uh.rdsp.home.HomeAdvertActivityAdvertToTitle";

    @BindView(R.id.homeAdvertWebview)
    LJWebView webview;

    public static Intent getIntent(Context ctx, String toUrl, String title) {
        Intent intent = new Intent(ctx, HomeAdvertActivity.class);
        intent.putExtra(PARAM_ADVERT_TO_URL, toUrl);
        intent.putExtra(PARAM_ADVERT_TO_TITLE, title);
        return intent;
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home_advert);
        String title = getIntent().getStringExtra(PARAM_ADVERT_TO_TITLE);
        // For example, a null or "" advert note gives the title "详情".
        title = TextUtils.isEmpty(title) ? "详情" : title;
        setMyActTitle(title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webview.setJavaScriptEnabled(true);
        String toUrl = getIntent().getStringExtra(PARAM_ADVERT_TO_URL);
        webview.loadUrl(toUrl);
    }


}
