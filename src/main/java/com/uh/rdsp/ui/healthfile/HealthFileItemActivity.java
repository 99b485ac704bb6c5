/*
 * Shows one section of a health file in a web view. The URL and title come from intent extras, and
 * getTargetUrlParams gives the base web view a fixed client tag followed by the ids, with a main
 * id first when one was supplied. When the title is "体检报告", a help icon is shown, and tapping it
 * opens a help page.
 */
package com.uh.rdsp.ui.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.ui.pay.SimpleWebViewActivity;

/**
 * Description:健康档案二级页面
 */
public class HealthFileItemActivity extends BaseWebViewActivity {
    /**
     * @param context
     * @param url
     * @param title
     * @param id      健康云id
     * @return
     */
    public static Intent callIntent(Context context, String url, String title, String id, String jkdaid) {
        // Sets no main id, so getTargetUrlParams returns the three-element form.
        Intent intent = new Intent(context, HealthFileItemActivity.class);
        intent.putExtra("healthFileUrl", url);
        intent.putExtra("healthFileTitle", title);
        intent.putExtra("healthFileUserid", id);
        intent.putExtra("jkdaid", jkdaid);
        return intent;
    }

    /**
     * @param context
     * @param url
     * @param title
     * @param id      健康云id
     * @return
     */
    public static Intent callIntent_(Context context, String url, String title, String id, String mainid, String jkdaid) {
        // Adds a main id. If mainid is null or empty, the page still gets the three-element
        // parameters, the same as with callIntent.
        Intent intent = new Intent(context, HealthFileItemActivity.class);
        intent.putExtra("healthFileUrl", url);
        intent.putExtra("healthFileTitle", title);
        intent.putExtra("healthFileUserid", id);
        intent.putExtra("healthFileMainId", mainid);
        intent.putExtra("jkdaid", jkdaid);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle(getIntent().getStringExtra("healthFileTitle"));
        // Only the "体检报告" title gets an icon. The right button is enabled for every title, but it
        // has no image otherwise.
        if ("体检报告".equals(getIntent().getStringExtra("healthFileTitle"))) {
            setRightIvResource(R.drawable.icon_help_blue);
        }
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
    protected void onClickRightImg() {
        // The same title check as in init, so taps on the right button do nothing for other
        // sections.
        if ("体检报告".equals(getIntent().getStringExtra("healthFileTitle"))) {
            startActivity(SimpleWebViewActivity.getIntent(HealthFileItemActivity.this, "https://m.health-portal.example/jjty/phyPhHelp", "帮助"));
        }
    }

    @Override
    protected int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    protected String getTargetUrl() {
        return getIntent().getStringExtra("healthFileUrl");
    }

    /**
     * Example: main id "M", user id "U" and jkdaid "J" give {"UH_RDSP_TY_ANDROID", "M", "U", "J"}.
     * Without a main id the result is {"UH_RDSP_TY_ANDROID", "U", "J"}.
     */
    @Override
    protected String[] getTargetUrlParams() {
        // UH_RDSP_TY_ANDROID、(主id)、用户id、jkdaid
        if (!TextUtils.isEmpty(getIntent().getStringExtra("healthFileMainId"))) {
            return new String[]{"UH_RDSP_TY_ANDROID", getIntent().getStringExtra("healthFileMainId"), getIntent().getStringExtra("healthFileUserid"),  getIntent().getStringExtra("jkdaid") };
        } else {
            return new String[]{"UH_RDSP_TY_ANDROID", getIntent().getStringExtra("healthFileUserid"), getIntent().getStringExtra("jkdaid")};

        }
    }
}
