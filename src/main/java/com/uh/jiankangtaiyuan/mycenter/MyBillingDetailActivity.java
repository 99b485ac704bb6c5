/*
 * Shows one bill's detail and, on the pay button, opens the success screen, forwarding the "flag"
 * extra it received unchanged so the success screen marks the same bill.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;

/**
 *缴费记录详情界面
 */
public class MyBillingDetailActivity extends BaseActivity {
    @BindView(R.id.btn)
    Button btn;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_mybillingdetail);
        // Binding right after the layout is set fills btn from that layout's views.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity,BillingSuccessActivity.class);
                // A missing flag is forwarded as 0, which the success screen handles like any
                // non-1 value by setting iszhifu2.
                intent.putExtra("flag",getIntent().getIntExtra("flag",0));
                startActivity(intent);
            }
        });
    }
    @Override
    public void backClick(View view) {
        this.finish();
    }
}
