/*
 * Wires a PayResultsActivity to its layout. Twenty-one views are stored in target fields, and six
 * tappable views get listeners that forward to the activity's handlers. The constructor fills the
 * fields first and then attaches the listeners, keeping each tapped view in a private viewN field.
 * unbind reverses this: it nulls the target fields, removes the six listeners through those kept
 * references, and finally drops the target. Five of the tapped views use ids already stored in
 * fields, so each is looked up twice and is referenced both by the activity and by this binding.
 */
package com.uh.rdsp.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class PayResultsActivity_ViewBinding<T extends PayResultsActivity> implements Unbinder {
    protected T target;

    /**
     * Each viewN holds a view whose listener was set in the constructor. In order they are the
     * back-home button, the result button, and the four phone-tip text views. unbind needs them
     * because btn_backHome has no field on the activity.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    @UiThread
    public PayResultsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each tappable lookup below.
        View view;
        target.tvPayFailDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail_detail, "field 'tvPayFailDetail'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.ivPayResultImg = Utils.findRequiredViewAsType(source, R.id.iv_pay_result_img, "field 'ivPayResultImg'", ImageView.class);
        target.tvPayMsgNotice = Utils.findRequiredViewAsType(source, R.id.tv_payMsgNotice, "field 'tvPayMsgNotice'", TextView.class);
        target.linearHasOrderid = Utils.findRequiredViewAsType(source, R.id.linear_has_orderid, "field 'linearHasOrderid'", LinearLayout.class);
        target.tvOrdeNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrdeNum'", TextView.class);
        target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_check_num, "field 'tvCheckNum'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createdate, "field 'tvCreateTime'", TextView.class);
        target.linearNoOrderid = Utils.findRequiredViewAsType(source, R.id.linear_no_orderid, "field 'linearNoOrderid'", LinearLayout.class);
        target.tvContentOrderid = Utils.findRequiredViewAsType(source, R.id.tv_no_orderid_orderid, "field 'tvContentOrderid'", TextView.class);
        target.tvContentTime = Utils.findRequiredViewAsType(source, R.id.tv_no_orderid_createdate, "field 'tvContentTime'", TextView.class);
        target.tvContentHospital = Utils.findRequiredViewAsType(source, R.id.tv_no_orderid_hospital_name, "field 'tvContentHospital'", TextView.class);
        target.tvContentItem = Utils.findRequiredViewAsType(source, R.id.tv_no_orderid_item, "field 'tvContentItem'", TextView.class);
        target.payTipSuccessTel = Utils.findRequiredViewAsType(source, R.id.pay_tip_success_tel, "field 'payTipSuccessTel'", TextView.class);
        target.payTipBillingSuccessTel = Utils.findRequiredViewAsType(source, R.id.pay_tip_billing_success_tel, "field 'payTipBillingSuccessTel'", TextView.class);
        target.payTip1FailTel = Utils.findRequiredViewAsType(source, R.id.pay_tip1_fail_tel, "field 'payTip1FailTel'", TextView.class);
        target.payTip2FailTel = Utils.findRequiredViewAsType(source, R.id.pay_tip2_fail_tel, "field 'payTip2FailTel'", TextView.class);
        // These three are stored as plain View, so no class check happens; only their presence
        // under source is required.
        target.includeHasOrderidPaySuccess = Utils.findRequiredView(source, R.id.include_has_orderid_pay_success, "field 'includeHasOrderidPaySuccess'");
        target.includeNoOrderidPaySuccess = Utils.findRequiredView(source, R.id.include_no_orderid_pay_success, "field 'includeNoOrderidPaySuccess'");
        target.includePayFail = Utils.findRequiredView(source, R.id.include_pay_fail, "field 'includePayFail'");
        target.resultBtn = Utils.findRequiredViewAsType(source, R.id.result_btn, "field 'resultBtn'", Button.class);
        // btn_backHome is required but not stored on the activity, so after binding view1 is its
        // only reference.
        view = Utils.findRequiredView(source, R.id.btn_backHome, "method 'onBackHomeBtnClick'");
        view1 = view;
        // DebouncingOnClickListener uses one static flag that it re-enables with a post to the
        // main thread. A second tap on any debounced view before that post runs is dropped, so a
        // fast double tap calls a handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackHomeBtnClick();
            }
        });
        // Same id as resultBtn. This lookup returns the very view the activity holds as resultBtn,
        // so the retry handler fires from that button.
        view = Utils.findRequiredView(source, R.id.result_btn, "field 'resultBtn' and method 'onRetryPayBtnClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryPayBtnClick();
            }
        });
        // Each of the four phone-tip views gets its own handler, and none of these handlers
        // receives the tapped view.
        view = Utils.findRequiredView(source, R.id.pay_tip_success_tel, "field 'payTipSuccessTel' and method 'booingSuccessTelClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.booingSuccessTelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_tip_billing_success_tel, "field 'payTipBillingSuccessTel' and method 'billingSuccessTelClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.billingSuccessTelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_tip1_fail_tel, "field 'payTip1FailTel' and method 'failTel1Click'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.failTel1Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_tip2_fail_tel, "field 'payTip2FailTel' and method 'failTel2Click'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.failTel2Click();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPayFailDetail = null;
        target.tv_title = null;
        target.ivPayResultImg = null;
        target.tvPayMsgNotice = null;
        target.linearHasOrderid = null;
        target.tvOrdeNum = null;
        target.tvCheckNum = null;
        target.tvCreateTime = null;
        target.linearNoOrderid = null;
        target.tvContentOrderid = null;
        target.tvContentTime = null;
        target.tvContentHospital = null;
        target.tvContentItem = null;
        target.payTipSuccessTel = null;
        target.payTipBillingSuccessTel = null;
        target.payTip1FailTel = null;
        target.payTip2FailTel = null;
        target.includeHasOrderidPaySuccess = null;
        target.includeNoOrderidPaySuccess = null;
        target.includePayFail = null;
        target.resultBtn = null;
        // Listeners are removed through the kept references, not the target fields, which were
        // nulled just above. Using target.resultBtn at this point would hit null.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;

        // Set last so a repeated unbind throws at the guard, rather than failing on view1, which
        // is already null.
        this.target = null;
    }
}
