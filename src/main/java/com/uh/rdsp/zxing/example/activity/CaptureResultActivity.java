/*
 * Shows the activity_captureresult layout with no setup and no listeners; the back action simply
 * closes the screen.
 */
package com.uh.rdsp.zxing.example.activity;

import android.os.Bundle;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;

/**
 * 扫描结果显示Activity
 *
 */
public class CaptureResultActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_captureresult);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void backClick(View v) {
        finish();
    }

}
