/*
 * Shows a page of more family doctor services in a web view, configuring the shared web view base
 * activity through overrides. It turns the back arrow on, turns the right and close buttons off,
 * and supplies the common web view layout and id, a fixed target address and no URL parameters.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;

/**
 * 更多家庭医生服务展示网页
 */
public class MoreFamilyDoctorServiceActivity extends BaseWebViewActivity {

    public static Intent callIntent(Context context) {
        return new Intent(context, MoreFamilyDoctorServiceActivity.class);
    }

    /**
     * Starts the page directly from any Context, using the Intent from callIntent.
     */
    public static void startAty(Context context) {
        context.startActivity(callIntent(context));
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
        return "https://m.health-portal.example/jjty/healthseemore";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // An empty array means no parameters are supplied for the target address.
        return new String[0];
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
