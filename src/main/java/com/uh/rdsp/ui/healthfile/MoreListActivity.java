/*
 * Opens the web "more" page. callIntent stores a mainId and a userId in the Intent under fixed
 * keys. getTargetUrlParams returns the app id followed by those two values as the parameters of
 * the fixed URL. Unlike the records screen, it sends no digest or timestamp, and it shows the
 * right toolbar button.
 */
package com.uh.rdsp.ui.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;

public class MoreListActivity extends BaseWebViewActivity {

    /**
     * These keys must match the ones read in getTargetUrlParams; an extra that was never put
     * yields null in its slot.
     */
    public static Intent callIntent(Context context, String mainId, String userId) {
        Intent intent = new Intent(context, MoreListActivity.class);
        intent.putExtra("com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_mainId", mainId);
        intent.putExtra("com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_userId", userId);
        return intent;
    }

    @Override
    protected void callMeDoSomething(String data) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle("更多");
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
        return "https://m.hospital-booking.example/jjty/tomoreindex";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // The order is app id, mainId, userId, with both ids read from the launching Intent each
        // time this is called.
        return new String[]{
                "YOUR_APP_ID",
                getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_mainId"),
                getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_userId")
        };
    }
}
