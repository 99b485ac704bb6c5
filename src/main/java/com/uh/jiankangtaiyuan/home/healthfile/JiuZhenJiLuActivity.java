/*
 * Opens the user's record index in a web view under a fixed resource title. callIntent stores the
 * user ID in the intent. getTargetUrlParams builds a signed parameter set on each call, so each
 * request gets a fresh timestamp and a fresh signature.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity;
import com.uh.jiankangtaiyuan.util.MD5;

public class JiuZhenJiLuActivity extends BaseWebViewActivity {

    private static final String ARG_USER_ID =
            "com.uh.jiankangtaiyuan.home.healthfile.JiuZhenJiLuActivity_userid";

    public static Intent callIntent(Context context, String userId) {
        Intent intent = new Intent(context, JiuZhenJiLuActivity.class);
        intent.putExtra(ARG_USER_ID, userId);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle bundle) {
        setTopTitle(getString(R.string.activity_health_file_main_5));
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
        return "https://m.healthportal.example/user/torecordindex";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // One timestamp value feeds both the signature and the timestamp parameter; reading the
        // clock twice could make the two values differ, and they would no longer match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String APP_ID_3 = "YOUR_APP_ID";
        String VERSION_1_1 = "1.1";
        // Order: app ID; the MD5 of the key string, the app ID and the timestamp joined in that
        // order; the timestamp; version 1.1; then the user ID.
        return new String[]{
                APP_ID_3,
                MD5.GetMD5Code("YOUR_SECRET_KEY" + APP_ID_3 + timestamp),
                timestamp,
                VERSION_1_1,
                getIntent().getStringExtra(ARG_USER_ID)
        };
    }
}
