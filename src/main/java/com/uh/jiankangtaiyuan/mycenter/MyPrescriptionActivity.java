/*
 * Shows a prescription report web page in the shared web-view screen. It supplies the layout, the
 * web view id, the toolbar flags (back arrow only), a fixed target URL and a signed parameter
 * array built fresh on each call.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.util.MD5;

public class MyPrescriptionActivity extends BaseWebViewActivity {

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
        return "https://m.appointments.example/appchecks/toreportindex";
    }

    @Override
    protected String[] getTargetUrlParams() {
        //key+业务系统编号+当前时间戳(毫秒)
        String secId = "YOUR_SIGN_KEY";
        String system = "YOUR_SYSTEM_ID";
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature is the MD5 of key, system id and current millisecond timestamp, joined in
        // that order. The same timestamp string is returned alongside it, so hashing and sending
        // must use one value.
        String code = MD5.GetMD5Code(secId + system + timestamp);
        String version = "1.1";
        // Parameters are positional: system id, signature, timestamp, version, then the logged-in
        // user's id.
        return new String[]{system, code, timestamp, version, BaseDataInfoUtil.getUserId(activity)};
    }
}
