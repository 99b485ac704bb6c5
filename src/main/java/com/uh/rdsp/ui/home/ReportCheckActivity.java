/*
 * Shows the inspection report page in the WebView managed by BaseWebViewActivity, with the back
 * arrow shown and the right and close buttons hidden. The subclass only supplies the layout,
 * WebView id, title, target URL and one parameter, the current user id; how URL and parameter are
 * combined is left to the base class.
 */
package com.uh.rdsp.ui.home;

import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;

public class ReportCheckActivity extends BaseWebViewActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    /**
     * Left empty; setup happens through setupUI and the getter overrides below.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void setupUI() {
        // Base setup runs first, then the title is set.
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
        return "https://m.booking.example/appchecks/tocheckindex_new";
    }

    @Override
    protected String[] getTargetUrlParams() {
        return new String[]{BaseDataInfoUtil.getUserId(activity)};
    }
}
