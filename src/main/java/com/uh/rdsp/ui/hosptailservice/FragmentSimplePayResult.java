/*
 * Shows the amount of a finished simple payment and offers two ways on: open the billing list, or
 * let the host activity close the flow. The amount travels as the "money" fragment argument set by
 * newInstance and is read back in init, so the fragment has to be created through newInstance.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uh.rdsp.R;
import com.uh.rdsp.interf.IPayResult;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.ui.pay.PayBillingActivity;

/**
 * 简易支付结果展示界面
 */

public class FragmentSimplePayResult extends BaseFragment {
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    private IPayResult payResultListener;

    public static FragmentSimplePayResult newInstance(String money) {

        FragmentSimplePayResult fragment = new FragmentSimplePayResult();
        Bundle args = new Bundle();
        args.putString("money", money);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_pay_result, container, false);
        return view;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The host activity must implement IPayResult; otherwise this cast throws
        // ClassCastException when the fragment initialises.
        payResultListener = (IPayResult) getActivity();
        mTvMoney.setText(getString(R.string.money_symbol) + getArguments().getString("money"));
    }

    @OnClick(R.id.jump_billing)
    public void jumpBilling() {
        startActivity(PayBillingActivity.getIntent(getActivity(), false, true));
    }

    @OnClick(R.id.jump_his)
    public void jumpHospitalService() {
        // Closing is left to the host, through the listener taken from the activity in init.
        payResultListener.finshActivity();
    }
}
