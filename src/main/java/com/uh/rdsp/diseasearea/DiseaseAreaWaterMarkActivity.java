/*
 * Opens a disease-area web page inside the shared web-view screen, passing a department id through
 * the launching intent. callIntent stores the id under a fixed extra key. The base class then asks
 * this subclass for the layout, the web view id, the target address and its parameters.
 * getTargetUrlParams reads that same key back. The top bar shows only a back arrow, with no right
 * or close button.
 */
package com.uh.rdsp.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;

public class DiseaseAreaWaterMarkActivity extends BaseWebViewActivity {
    

    public static Intent callIntent(Context context, String deptId){
        Intent intent = new Intent(context, DiseaseAreaWaterMarkActivity.class);
        intent.putExtra("com.uh.rdsp.diseasearea.DiseaseAreaWaterMarkActivity_deptId",
                deptId);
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
        return "https://m.hospital-booking.example/m/dieasearea";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // The key must match the one written in callIntent. If the extra is absent, getStringExtra
        // yields null, so the array holds one null element.
        return new String[]{getIntent().getStringExtra(
                "com.uh.rdsp.diseasearea.DiseaseAreaWaterMarkActivity_deptId")};


    }
}
