/*
 * Marks one of two bills as paid in the application object, chosen by the incoming "flag" extra.
 * It then offers two exits: back to the billing record list, whose onResume reads those marks, or
 * to the main screen.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.jiankangtaiyuan.login.MainActivityNew;

/**
 * 缴费成功页面
 */
public class BillingSuccessActivity extends BaseActivity {
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_billingsuccess);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Flag 1 sets iszhifu1; every other value, including the default 0 when the extra is
        // missing, sets iszhifu2.
        int i = getIntent().getIntExtra("flag", 0);
        if (i == 1) {
            getAppInstance().iszhifu1 = true;
        } else {
            getAppInstance().iszhifu2 = true;
        }

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MyBillingActivity.class);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MainActivityNew.class);
            }
        });
    }
}
