/*
 * Opens the inspection-report page in the shared web-view screen. The base class drives the setup,
 * and this class only answers its hooks with the layout, the web view id, the title, which buttons
 * show, a fixed target address and its parameter list. init is empty, so the only view work is the
 * title set after the base setupUI runs.
 */
package com.uh.jiankangtaiyuan.home;

import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;

/**
 * @file 检验报告
 */
public class ReportCheckActivity extends BaseWebViewActivity {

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
        setTopTitle(getString(R.string.tv_inspection_report));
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
        return "https://m.booking.example/appchecks/tocheckindex";
    }

    /**
     * The current user's id is the only parameter supplied for the target address.
     */
    @Override
    protected String[] getTargetUrlParams() {
        return new String[]{BaseDataInfoUtil.getUserId(activity)};

    }
}
