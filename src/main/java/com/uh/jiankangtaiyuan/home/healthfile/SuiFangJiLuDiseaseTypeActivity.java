/*
 * Opens the visit index page for one user in a web view, titled with the user's name through a
 * formatted string resource. callIntent writes the user ID and name under this class's keys. init
 * reads the name and getTargetUrlParams reads the ID, so launching through callIntent is what
 * fills both.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseWebViewActivity;

public class SuiFangJiLuDiseaseTypeActivity extends BaseWebViewActivity {

    private static final String ARG_USER_ID =
            "com.uh.jiankangtaiyuan.home.healthfile.SuiFangJiLuDiseaseTypeActivity_userId";
    /**
     * Same key text as the user-name key in JiBenDangAnActivity; extras belong to a single intent,
     * so the two screens do not interfere.
     */
    private static final String ARG_USER_NAME =
            "com.uh.jiankangtaiyuan.home.healthfile.JiBenDangAnActivity_userName";

    public static Intent callIntent(Context context, String userId, String userName){
        Intent intent = new Intent(context, SuiFangJiLuDiseaseTypeActivity.class);
        intent.putExtra(ARG_USER_ID, userId);
        intent.putExtra(ARG_USER_NAME, userName);
        return intent;
    }

    @Override
    protected void callMeDoSomething(String paramsInJson) {

    }

    @Override
    protected void init(Bundle bundle) {
        setTopTitle(getString(R.string.activity_health_file_main_4_append, getIntent().getStringExtra(ARG_USER_NAME)));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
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
        return "https://m.healthportal.example/jjty/tovisitindex";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // App ID, then the user ID read from the intent.
        return new String[]{
                "YOUR_APP_ID",
                getIntent().getStringExtra(ARG_USER_ID)
        };
    }
}
