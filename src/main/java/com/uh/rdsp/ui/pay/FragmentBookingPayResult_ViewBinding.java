/*
 * Connects FragmentBookingPayResult to its inflated layout. The constructor looks up each required
 * view in the source tree, stores it in the target's package-visible fields and attaches click
 * listeners that forward to the target's handler methods. Views that carry a listener are also
 * kept in this object's own fields, so unbind can detach those listeners later. unbind reverses
 * everything by nulling the target's view fields, removing the listeners and dropping the target,
 * after which a second call throws.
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

public class FragmentBookingPayResult_ViewBinding<T extends FragmentBookingPayResult> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the six such fields match the six clickable
   * views.
   */
  private View paySuccessTelView;

  private View billingSuccessTelView;

  private View failTel1View;

  private View failTel2View;

  private View resultBtnView;

  private View backHomeBtnView;

  @UiThread
  public FragmentBookingPayResult_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // Each clickable view is found once as a plain View and then cast for the field, so the typed
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.pay_tip_success_tel, "field 'payTipSuccessTel' and method 'booingSuccessTelClick'");
    target.payTipSuccessTel = Utils.castView(view, R.id.pay_tip_success_tel, "field 'payTipSuccessTel'", TextView.class);
    paySuccessTelView = view;
    // DebouncingOnClickListener drops a repeated click that arrives right after an accepted one,
    // so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.booingSuccessTelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tip_billing_success_tel, "field 'payTipBillingSuccessTel' and method 'billingSuccessTelClick'");
    target.payTipBillingSuccessTel = Utils.castView(view, R.id.pay_tip_billing_success_tel, "field 'payTipBillingSuccessTel'", TextView.class);
    billingSuccessTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billingSuccessTelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tip1_fail_tel, "field 'payTip1FailTel' and method 'failTel1Click'");
    target.payTip1FailTel = Utils.castView(view, R.id.pay_tip1_fail_tel, "field 'payTip1FailTel'", TextView.class);
    failTel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.failTel1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tip2_fail_tel, "field 'payTip2FailTel' and method 'failTel2Click'");
    target.payTip2FailTel = Utils.castView(view, R.id.pay_tip2_fail_tel, "field 'payTip2FailTel'", TextView.class);
    failTel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.failTel2Click();
      }
    });
    target.tvPayFailDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail_detail, "field 'tvPayFailDetail'", TextView.class);
    // These three sections are bound as plain Views because the fragment only toggles their
    // visibility.
    target.includeHasOrderidPaySuccess = Utils.findRequiredView(source, R.id.include_has_orderid_pay_success, "field 'includeHasOrderidPaySuccess'");
    target.includeNoOrderidPaySuccess = Utils.findRequiredView(source, R.id.include_no_orderid_pay_success, "field 'includeNoOrderidPaySuccess'");
    target.includePayFail = Utils.findRequiredView(source, R.id.include_pay_fail, "field 'includePayFail'");
    view = Utils.findRequiredView(source, R.id.result_btn, "field 'resultBtn' and method 'onRetryPayBtnClick'");
    target.resultBtn = Utils.castView(view, R.id.result_btn, "field 'resultBtn'", Button.class);
    resultBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryPayBtnClick();
      }
    });
    // This button has no field on the target; only its click is bound, so it is tracked solely
    // through backHomeBtnView.
    view = Utils.findRequiredView(source, R.id.btn_backHome, "method 'onBackHomeBtnClick'");
    backHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackHomeBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the guard and the field clearing work on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the fragment from holding on to the discarded view tree.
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
    target.tvPayFailDetail = null;
    target.includeHasOrderidPaySuccess = null;
    target.includeNoOrderidPaySuccess = null;
    target.includePayFail = null;
    target.resultBtn = null;

    // Listeners are removed before the references are dropped, because each one captures the
    // target and would keep it reachable from its view.
    paySuccessTelView.setOnClickListener(null);
    paySuccessTelView = null;
    billingSuccessTelView.setOnClickListener(null);
    billingSuccessTelView = null;
    failTel1View.setOnClickListener(null);
    failTel1View = null;
    failTel2View.setOnClickListener(null);
    failTel2View = null;
    resultBtnView.setOnClickListener(null);
    resultBtnView = null;
    backHomeBtnView.setOnClickListener(null);
    backHomeBtnView = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
