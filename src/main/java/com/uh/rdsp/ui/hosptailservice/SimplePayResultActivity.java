/*
 * Shows a payment-success page. startAct puts the paid amount into the launch Intent, and init
 * reads it back and gives it to a FragmentSimplePayResult placed in fl_container. Through the
 * IPayResult methods, the hosted page can change this activity's title or close activities.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.interf.IPayResult;
import com.uh.rdsp.util.ActivityUtil;

/**
 * 简易支付结果页（住院预交款、特需挂号等非微信回调的支付成功展示）
 */
public class SimplePayResultActivity extends BaseActivity implements IPayResult {

    /**
     * Extra key shared by startAct and init. Both must use the same string, or the fragment
     * receives a null amount.
     */
    private static final String INTENT_KEY_MONEY = "money";

    /**
     * @param money 支付金额（元）
     */
    public static void startAct(Context context, String money) {
        Intent intent = new Intent(context, SimplePayResultActivity.class);
        intent.putExtra(INTENT_KEY_MONEY, money);
        context.startActivity(intent);
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_pay_results);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.title_pay_success));
        // The fragment is added only on first creation. After a recreate, the fragment manager
        // restores the existing fragment, so skipping this keeps it and its state instead of
        // building a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, FragmentSimplePayResult.newInstance(getIntent().getStringExtra(INTENT_KEY_MONEY)))
                    .commit();
        }
    }

    @Override
    public void setPageTitle(String title) {
        setMyActTitle(title);
    }

    @Override
    public void finshActivity() {
        // Closes the activities kept in the application's activity list through ActivityUtil, not
        // only this one.
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }
}
