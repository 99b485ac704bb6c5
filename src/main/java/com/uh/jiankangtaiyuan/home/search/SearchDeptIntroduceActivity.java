/*
 * Shows a department introduction page in a web view. Callers build the launching Intent with the
 * static getIntent, which stores the department id and name as extras. Later callbacks read those
 * extras back from the activity's own Intent: setupUI uses the name as the title, and
 * getTargetUrlParams sends the id as the only URL parameter.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity;

public class SearchDeptIntroduceActivity extends BaseWebViewActivity {


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
    /**
     * This static three-argument overload is separate from the activity's own no-argument
     * getIntent(), which setupUI and getTargetUrlParams call. The extra keys "deptID" and
     * "deptName" must match the keys those methods read.
     */
    public static Intent getIntent(Context context,int deptID,String deptName) {
        Intent intent = new Intent(context, SearchDeptIntroduceActivity.class);
        intent.putExtra("deptID",deptID);
        intent.putExtra("deptName",deptName);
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
        return "https://m.health-booking.example/m/comdeptintro";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // A missing "deptID" extra falls back to 0. The int is turned into a string, so an id of
        // 37 is sent as the single parameter "37".
        return new String[]{getIntent().getIntExtra("deptID",0)+""};
    }
}
