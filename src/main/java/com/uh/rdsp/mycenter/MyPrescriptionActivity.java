/*
 * Opens the prescription record page in the shared web view layout. It sends the same signed
 * parameter set as the inspection report screen, but the user id comes from the logged-in user
 * data instead of the launch intent; only jkdaid is read from the intent.
 */
package com.uh.rdsp.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.util.MD5;

/**
 * 我的处方记录
 */

public class MyPrescriptionActivity extends BaseWebViewActivity {

    /**
     * Only jkdaid is put into the intent; getTargetUrlParams reads it back from there.
     */
    public static void startAct(Context context, String jkdaid) {
        Intent intent = new Intent(context, MyPrescriptionActivity.class);
        intent.putExtra("jkdaid", jkdaid);

        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void setupUI() {
        super.setupUI();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle("处方记录");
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
        return "https://m.health-booking.example/appchecks/toreportindex";
    }

    /**
     * Six values in order: key, sign, timestamp, version, user id, jkdaid. The sign is the MD5 of
     * the combined key string plus the timestamp string sent beside it.
     */
    @Override
    protected String[] getTargetUrlParams() {
        String secretKey = "YOUR_APP_ID";
        String keyEx = "YOUR_SECRET_KEY" + "YOUR_APP_ID";
        String currentTime = ""+System.currentTimeMillis();
        String sign =MD5.GetMD5Code(keyEx+currentTime);
        String version = "3.9.1";
        String userId = BaseDataInfoUtil.getUserId(activity);
        String jkdaid = getIntent().getStringExtra("jkdaid");

        return new String[]{secretKey, sign, currentTime, version, userId,jkdaid};
    }
}
