/*
 * Shows a department introduction page in a web view. getIntent packs deptID and deptName. setupUI
 * uses the name as the title, and getTargetUrlParams passes the id as the only URL parameter.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;

/**
 * 科室介绍
 */

public class SearchDeptIntroduceActivity extends BaseWebViewActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    public static Intent getIntent(Context context, int deptID, String deptName) {
        Intent intent = new Intent(context, SearchDeptIntroduceActivity.class);
        intent.putExtra("deptID", deptID);
        intent.putExtra("deptName", deptName);
        return intent;

    }


    @Override
    protected void setupUI() {
        super.setupUI();
       setTopTitle(getIntent().getStringExtra("deptName"));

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
        return "https://m.booking.example/m/comdeptintro";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // A missing deptID extra becomes 0 in the parameter.
        return new String[]{getIntent().getIntExtra("deptID", 0) + ""};
    }

}
