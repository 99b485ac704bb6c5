/*
 * Shows a web page inside the shared web-view screen for one user. callIntent stores the user ID
 * as an extra. The overrides give the base class the layout, the web view ID, a fixed target URL
 * and a parameter array whose second element is that stored ID.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseWebViewActivity;

public class BingShiJiLuListActivity extends BaseWebViewActivity {

    /**
     * The extra key is qualified with the full class name, which keeps it distinct from other
     * extras on the same Intent.
     */
    private static final String USER_ID = "com.uh.jiankangtaiyuan.home.healthfile.BingShiJiLuListActivity_userId";

    private static final String TARGET_URL = "https://m.health-portal.example/jjty/tobsindex";

    public static Intent callIntent(Context context, String userId) {
        Intent intent = new Intent(context, BingShiJiLuListActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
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
        return TARGET_URL;
    }

    @Override
    protected String[] getTargetUrlParams() {
        // Returns a fixed literal followed by the user ID from callIntent; if the Intent was built
        // without that extra, getStringExtra makes the second element null.
        return new String[]{"APP_ID_PLACEHOLDER", getIntent().getStringExtra(USER_ID)};
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle(getString(R.string.activity_health_file_main_6));
    }
}
