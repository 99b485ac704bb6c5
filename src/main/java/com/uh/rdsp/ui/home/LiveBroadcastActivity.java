/*
 * Web view screen for a live broadcast, built on the hooks of BaseWebViewActivity. start packs a
 * URL and an integer live id into the intent, init URL-encodes the id, and the overrides supply
 * the web view id, the target URL, one JSON parameter string and a query suffix. The JSON carries
 * a source tag, a version, the current timestamp, an MD5 token over a fixed string, the source tag
 * and that timestamp, and the stored user id.
 */
package com.uh.rdsp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.util.MD5;

import java.net.URLEncoder;

/**
 * 直播详情
 */
public class LiveBroadcastActivity extends BaseWebViewActivity {

    /**
     * Starts the screen from the given context, storing the id as the int extra "liveid".
     */
    public static void start(Context context, String url, int id) {

        Intent intent = new Intent(context, LiveBroadcastActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("liveid", id);
        context.startActivity(intent);
    }

    private String encodedLiveId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle("详情");
        // A missing extra gives -1000, so the encoded value is "-1000"; integer text is unchanged
        // by URL encoding, e.g. 42 stays "42".
        encodedLiveId = URLEncoder.encode(getIntent().getIntExtra("liveid", -1000) + "");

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
        return true;
    }

    @Override
    protected int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    protected String getTargetUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected String[] getTargetUrlParams() {
        // The timestamp in milliseconds is read once and used both in the token input and in the
        // "time" field, so the two always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = MD5.GetMD5Code("YOUR_APP_SECRET" + "UH_RDSP_TY_ANDROID" + timestamp);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fromtype", "UH_RDSP_TY_ANDROID");
        jsonObject.addProperty("version", "3.9.1");
        jsonObject.addProperty("token", token);
        jsonObject.addProperty("time", timestamp);
        JsonObject paramObj = new JsonObject();
        paramObj.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        jsonObject.add("param", paramObj);
        return new String[]{jsonObject.toString()};
    }

    @Override
    protected String getTargetUrlPlusParams() {

        // islogin is "1" when a user id is stored and "0" otherwise, e.g. live id 42 with a
        // logged-in user gives "&liveid=42&islogin=1".
        String loginStatus = TextUtils.isEmpty(BaseDataInfoUtil.getUserId(activity)) ? "0" : "1";
        return "&liveid=" + encodedLiveId + "&islogin=" + loginStatus;
    }
}
