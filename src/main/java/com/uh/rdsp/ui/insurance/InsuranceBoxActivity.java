/*
 * Shows the insurance box screen with a fixed title. myInsuranceClick opens MyInsuranceActivity,
 * and its View parameter fits a layout onClick handler.
 */
package com.uh.rdsp.ui.insurance;

import android.os.Bundle;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;

/**
 * 保险盒子：“我的”页面进入，查看我的保障（待生效、已生效、已失效的保单）
 */
public class InsuranceBoxActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_insurance_box);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("保险盒子");
    }

    /**
     * 我的保障
     */
    public void myInsuranceClick(View view) {
        startActivity(MyInsuranceActivity.class);
    }
}
