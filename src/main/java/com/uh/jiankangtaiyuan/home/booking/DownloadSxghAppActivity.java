/*
 * A web-view screen that loads a fixed app-store page for the package com.uh.rdsp, titled
 * "下载山西挂号", with the back, right and close buttons shown. It only fills in the BaseWebViewActivity
 * hooks for the layout, web view id, URL and URL parameters.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseWebViewActivity;

public class DownloadSxghAppActivity extends BaseWebViewActivity {

    /**
     * The intent carries no extras, and init reads nothing from it.
     */
    public static Intent callIntent(Context context) {
        return new Intent(context, DownloadSxghAppActivity.class);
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
        return true;
    }

    @Override
    protected int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    protected String getTargetUrl() {
        // This is the same address that JktyQuickBookingActivity.bookingGoNowClick opens in a
        // browser when that package is not installed.
        return "http://sj.qq.com/myapp/detail.htm?apkName=com.uh.rdsp";
    }

    @Override
    protected String[] getTargetUrlParams() {
        return null;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setupUI() {
        super.setupUI();
        setTopTitle("下载山西挂号");
    }
}
