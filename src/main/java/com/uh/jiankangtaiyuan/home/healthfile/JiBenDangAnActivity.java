/*
 * Shows one user's basic record page in a web view, titled with that user's name. callIntent packs
 * the user ID and name into the launching intent. init reads the name back for the title, and
 * getTargetUrlParams reads the ID when the base class asks for page parameters. The back arrow and
 * right button are shown and the close button is hidden.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseWebViewActivity;

public class JiBenDangAnActivity extends BaseWebViewActivity {

    private static final String ARG_USER_ID =
            "com.uh.jiankangtaiyuan.home.healthfile.JiBenDangAnActivity_userId";
    private static final String ARG_USER_NAME =
            "com.uh.jiankangtaiyuan.home.healthfile.JiBenDangAnActivity_userName";

    public static Intent callIntent(Context context, String userId, String userName) {
        Intent intent = new Intent(context, JiBenDangAnActivity.class);
        intent.putExtra(ARG_USER_ID, userId);
        intent.putExtra(ARG_USER_NAME, userName);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle bundle) {
        // The user name fills the placeholder of the append title string; a launch that skipped
        // callIntent passes a null name here.
        setTopTitle(getString(R.string.activity_health_file_main_1_append, getIntent().getStringExtra(ARG_USER_NAME)));
    }

    @Override
    protected boolean isShowBackArrow() {
        return true;
    }

    @Override
    protected boolean isShowRightBtn() {
        return true;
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
        return "https://m.healthportal.example/jjty/tobasearch";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // App ID first, then the user ID read from the intent.
        return new String[] {
                "YOUR_APP_ID",
                getIntent().getStringExtra(ARG_USER_ID)
        };
    }
}
