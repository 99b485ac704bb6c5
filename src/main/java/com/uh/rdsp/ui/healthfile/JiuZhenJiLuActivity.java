/*
 * Opens a web page for one person's records. callIntent packs a user id and a jkdaid into the
 * Intent. getTargetUrlParams reads them back and combines them with a signed timestamp to build
 * the parameters for the fixed target URL. The other overrides choose the layout, the title and
 * which toolbar buttons show.
 */
package com.uh.rdsp.ui.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.util.MD5;

public class JiuZhenJiLuActivity extends BaseWebViewActivity {

    /**
     * The two extra keys must match the ones read in getTargetUrlParams; if an extra is never put,
     * its slot there comes back as null.
     */
    public static Intent callIntent(Context context, String uid, String jkdaid) {
        Intent intent = new Intent(context, JiuZhenJiLuActivity.class);
        intent.putExtra("com.uh.jiankangtaiyuan.home.healthfile.JiuZhenJiLuActivity_userid", uid);
        intent.putExtra("jkdaid", jkdaid);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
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
        return "https://m.hospital-booking.example/jjty/cliRecInfo";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // The timestamp is taken on each call, so every call yields a new MD5 digest over the key
        // string, the app id and that same timestamp. The slots are positional, so reordering them
        // changes what each one carries.
        String timestamp = String.valueOf(System.currentTimeMillis());
        return new String[]{"YOUR_APP_ID", MD5.GetMD5Code
                ("YOUR_APP_SECRET" + "YOUR_APP_ID" + timestamp), timestamp, "3.9.1",
                getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.healthfile.JiuZhenJiLuActivity_userid"),
                getIntent().getStringExtra("jkdaid")};
    }
}
