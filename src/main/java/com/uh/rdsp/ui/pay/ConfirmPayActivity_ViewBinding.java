/*
 * Binds ConfirmPayActivity's six view fields and three click handlers to the inflated layout, and
 * undoes all of it in unbind.
 */
package com.uh.rdsp.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

/**
 * The three clickable views are kept so that unbind can remove their listeners.
 */
public class ConfirmPayActivity_ViewBinding<T extends ConfirmPayActivity> implements Unbinder {
    protected T target;

    private View viewOnlinePayAgreement;
    private View viewTemporarilyNotPay;
    private View viewConfirmPay;

    @UiThread
    public ConfirmPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or has the wrong type, so the layout must
        // contain all nine ids.
        target.payAgreementCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_online_pay_agreement, "field 'payAgreementCheckBox'", CheckBox.class);
        target.confirmPayLayout = Utils.findRequiredView(source, R.id.online_pay_agreement_layout, "field 'confirmPayLayout'");
        target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.base_empty_view_id, "field 'emptyViewTv'", TextView.class);
        target.tvGoHome = Utils.findRequiredViewAsType(source, R.id.go_home, "field 'tvGoHome'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_online_pay_agreement, "method 'onOnlinePayAgreementClick'");
        viewOnlinePayAgreement = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run a
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOnlinePayAgreementClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.temporarily_not_pay_btn, "method 'onTemporNoPayBtnClick'");
        viewTemporarilyNotPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTemporNoPayBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_pay_btn, "method 'onConfirmPayBtnClick'");
        viewConfirmPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmPayBtnClick();
            }
        });
    }

    /**
     * Clears the fields and listeners so the views stop referring to the activity. A second call
     * throws because target is already null.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payAgreementCheckBox = null;
        target.confirmPayLayout = null;
        target.emptyViewTv = null;
        target.tvGoHome = null;
        target.tvTip = null;
        target.tvInsurance = null;

        viewOnlinePayAgreement.setOnClickListener(null);
        viewOnlinePayAgreement = null;
        viewTemporarilyNotPay.setOnClickListener(null);
        viewTemporarilyNotPay = null;
        viewConfirmPay.setOnClickListener(null);
        viewConfirmPay = null;

        this.target = null;
    }
}
