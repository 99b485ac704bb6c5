/*
 * Opens a health notice web page in BaseWebViewActivity. It supplies the layout, the web view id,
 * the title, a back arrow and a right button without a close button, and the target URL with its
 * parameters.
 */
package com.uh.rdsp.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;

public class HealthTiXingActivity extends BaseWebViewActivity {

    public static Intent callIntent(Context from) {
        return new Intent(from, HealthTiXingActivity.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        //设置顶部标题
        setTopTitle(getString(R.string.msg_health_notice_title));
        // Logs only whether a phone number is stored, not the number itself.
        Log.i("===========", "user phone present: " + (BaseDataInfoUtil.getUserPhone(appContext) != null));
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
        return "https://mobile.example/jjty/tohealthnotice";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // The second parameter is the stored user phone, read fresh on each call, and it may be
        // null.
        return new String[]{"YOUR_APP_ID", BaseDataInfoUtil.getUserPhone(appContext)};
    }
}
