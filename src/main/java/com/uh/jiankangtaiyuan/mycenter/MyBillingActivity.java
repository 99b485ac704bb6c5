/*
 * Shows the billing record list, choosing on every resume which rows are visible from the stored
 * phone number and which status labels read "已缴费" in blue. Rows 2 and 3 open the detail screen
 * with flag 1 or 2. That flag passes through the detail and success screens, which set the paid
 * marks read here, so the new status shows on return.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;

/**
 * 缴费记录界面
 */
public class MyBillingActivity extends BaseActivity {
    @BindView(R.id.linearlayout1)
    LinearLayout linearlayout1;
    @BindView(R.id.linearlayout2)
    LinearLayout linearlayout2;
    @BindView(R.id.linearlayout3)
    LinearLayout linearlayout3;
    @BindView(R.id.linearlayout4)
    LinearLayout linearlayout4;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_mybilling);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than init so a bill paid on the success screen shows when
        // this screen comes back; iszhifu1 drives tv3 and iszhifu2 drives tv4.
        if (getAppInstance().iszhifu1) {
            tv3.setText("已缴费");
            tv3.setTextColor(getResources().getColor(R.color.blue));
        }
        if (getAppInstance().iszhifu2) {
            tv4.setText("已缴费");
            tv4.setTextColor(getResources().getColor(R.color.blue));
        }
        String phone = mSharedPrefUtil.getString("phone",null);
        // The three listed numbers see rows 1 to 3 and not row 4; any other value, including a
        // null phone when none is stored, sees only row 4.
        if ("13800000001".equals(phone)||
                "13800000002".equals(phone)||
                "13800000003".equals(phone)){
            linearlayout1.setVisibility(View.VISIBLE);
            linearlayout2.setVisibility(View.VISIBLE);
            linearlayout3.setVisibility(View.VISIBLE);
            linearlayout4.setVisibility(View.GONE);

        }else {
            linearlayout1.setVisibility(View.GONE);
            linearlayout2.setVisibility(View.GONE);
            linearlayout3.setVisibility(View.GONE);
            linearlayout4.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void setListener() {
        linearlayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyBillingDetailActivity.class);
                // Trace: row 2 sends flag 1, the success screen then sets iszhifu1, and tv3 turns
                // blue here.
                intent.putExtra("flag",1);
                startActivity(intent);
            }
        });
        linearlayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyBillingDetailActivity.class);
                intent.putExtra("flag",2);
                startActivity(intent);
            }
        });
    }
}
