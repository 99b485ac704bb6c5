/*
 * A second bill-detail screen whose button opens MyBillingDetailActivity with no "flag" extra, so
 * the chain ending at the success screen reads flag 0 and sets iszhifu2; back closes this screen.
 */
package com.uh.jiankangtaiyuan.mycenter;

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
public class MyBillingDetailActivity2 extends BaseActivity {
    @BindView(R.id.btn)
    Button btn;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_mybillingdetail2);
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
                // No extras are added, so the detail screen forwards flag 0.
                startActivity(MyBillingDetailActivity.class);
            }
        });
    }

    @Override
    public void backClick(View view) {
        this.finish();
    }
}
