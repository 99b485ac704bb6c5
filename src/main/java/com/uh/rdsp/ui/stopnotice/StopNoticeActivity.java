/*
 * A web-view screen that shows a fixed suspension-notice page. It sets up the base activity by
 * overriding its hooks: the layout, the title, the web view id, a back arrow with no right or
 * close button, and the target url with no parameters.
 */
package com.uh.rdsp.ui.stopnotice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;

public class StopNoticeActivity extends BaseWebViewActivity {
    /**
     * Builds an explicit intent with no extras. The screen needs nothing passed in because its url
     * is fixed.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, StopNoticeActivity.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle(getResources().getString(R.string.tv_home_announcement));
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
        return "https://m.appointment.example/m/suspend";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // An empty array, not null, so no parameters are given for the target url.
        return new String[0];
    }
}
