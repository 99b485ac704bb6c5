/*
 * Shows the outcome of a hospital payment using values packed in a nested bundle, and offers two
 * ways out of the flow. callIntent wraps the bundle under one key. fillResultViews reads the order
 * id, time, hospital and item from it, using the other key constants, into the bound text views.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.util.ActivityUtil;

public class HospitalPayResultActivity extends BaseActivity {

    public static final String INTENT_KEY_IS_FROM_BILL = "com.uh.rdsp.home.pay.HospitalPayResultActivityIsFromBill";
    public static final String INTENT_KEY_BUNDLE = "com.uh.rdsp.home.pay.HospitalPayResultActivity";
    public static final String INTENT_KEY_ORDERID = "com.uh.rdsp.home.pay.HospitalPayResultActivityOrder";
    public static final String INTENT_KEY_TIME = "com.uh.rdsp.home.pay.HospitalPayResultActivityTime";
    public static final String INTENT_KEY_HOSPITAL = "com.uh.rdsp.home.pay.HospitalPayResultActivityHospital";
    public static final String INTENT_KEY_ITEM = "com.uh.rdsp.home.pay.HospitalPayResultActivityItem";

    @Bind(R.id.tv_payMsgNotice)
    TextView tvPayMsgNotice;
    @Bind(R.id.content_orderid)
    TextView tvOrderid;
    @Bind(R.id.content_time)
    TextView tvContentTime;
    @Bind(R.id.content_hospital)
    TextView tvContentHospital;
    @Bind(R.id.content_item)
    TextView tvContentItem;


    /**
     * Callers must fill the bundle with the INTENT_KEY_ORDERID, TIME, HOSPITAL and ITEM keys.
     * Missing keys give null strings, and the views show empty text.
     */
    public static Intent callIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HospitalPayResultActivity.class);
        intent.putExtra(INTENT_KEY_BUNDLE, bundle);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hospital_pay_result);
    }

    @Override
    public void init(Bundle saveInstanceState) {
        fillResultViews();
    }

    private void fillResultViews() {
        // Without the nested bundle, nothing is filled and the views keep whatever the layout
        // defines.
        if (getIntent() != null && getIntent().getBundleExtra(INTENT_KEY_BUNDLE) != null) {
            tvOrderid.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_ORDERID));
            tvContentTime.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_TIME));
            tvContentHospital.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_HOSPITAL));
            tvContentItem.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_ITEM));

            // The notice line is always cleared once the bundle is present.
            tvPayMsgNotice.setText("");
        }
    }

    @OnClick(R.id.btn_backHome)
    public void backHome() {
        // Finishes every activity in the application's activity list, not only this one.
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    @OnClick(R.id.btn_backBilling)
    public void backBilling() {
        // Opens billing on top of this page without finishing it.
        startActivity(PayBillingActivity.class);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setListener() {

    }
}
