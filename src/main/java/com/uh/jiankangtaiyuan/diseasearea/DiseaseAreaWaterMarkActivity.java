/*
 * Web-view screen that opens a fixed page for a department, passing the department id as the
 * page's only URL parameter. callIntent stores the id in an extra, and getTargetUrlParams reads
 * the same extra back for the base class.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity;

public class DiseaseAreaWaterMarkActivity extends BaseWebViewActivity {

    /**
     * Stores deptId under the same key that getTargetUrlParams reads, so the two key strings must
     * stay identical; a null deptId is stored and later returned as null.
     */
    public static Intent callIntent(Context context, String deptId) {
        Intent intent = new Intent(context, DiseaseAreaWaterMarkActivity.class);
        intent.putExtra("com.uh.rdsp.diseasearea.DiseaseAreaWaterMarkActivity_deptId", deptId);
        return intent;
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
    public void init(Bundle savedInstanceState) {
        setTopTitle("疾病专区");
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
        return "https://m.appointment.example/m/dieasearea";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // The array always has one element, which is null when the activity was started without
        // that extra.
        return new String[]{getIntent().getStringExtra("com.uh.rdsp.diseasearea.DiseaseAreaWaterMarkActivity_deptId")};
    }
}
