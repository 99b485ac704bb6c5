package com.uh.jiankangtaiyuan.home;

import android.os.Bundle;
import android.view.View;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.CallUtil;

/**
 * 客服热线
 */


public class KeFuActivity extends BaseActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_kefu);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    setMyActTitle("拨打客服电话");
    }

    public void onkefuphoneClick(View view){
        // Passes the hotline number 12320 to CallUtil.dialTel, with this activity as the context.
        CallUtil.dialTel(activity,"12320");
    }
}
