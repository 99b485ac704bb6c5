package com.uh.jiankangtaiyuan.home.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class PayResultsActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.pay.PayResultsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_pay_result_img, "field 'ivPayResultImg'");
    target.ivPayResultImg = finder.castView(view, R.id.iv_pay_result_img, "field 'ivPayResultImg'");
    view = finder.findRequiredView(source, R.id.tv_payMsgNotice, "field 'tvPayMsgNotice'");
    target.tvPayMsgNotice = finder.castView(view, R.id.tv_payMsgNotice, "field 'tvPayMsgNotice'");
    view = finder.findRequiredView(source, R.id.linear_has_orderid, "field 'linearHasOrderid'");
    target.linearHasOrderid = finder.castView(view, R.id.linear_has_orderid, "field 'linearHasOrderid'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrdeNum'");
    target.tvOrdeNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrdeNum'");
    view = finder.findRequiredView(source, R.id.tv_check_num, "field 'tvCheckNum'");
    target.tvCheckNum = finder.castView(view, R.id.tv_check_num, "field 'tvCheckNum'");
    view = finder.findRequiredView(source, R.id.tv_createdate, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_createdate, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.linear_no_orderid, "field 'linearNoOrderid'");
    target.linearNoOrderid = finder.castView(view, R.id.linear_no_orderid, "field 'linearNoOrderid'");
    view = finder.findRequiredView(source, R.id.tv_no_orderid_orderid, "field 'tvContentOrderid'");
    target.tvContentOrderid = finder.castView(view, R.id.tv_no_orderid_orderid, "field 'tvContentOrderid'");
    view = finder.findRequiredView(source, R.id.tv_no_orderid_createdate, "field 'tvContentTime'");
    target.tvContentTime = finder.castView(view, R.id.tv_no_orderid_createdate, "field 'tvContentTime'");
    view = finder.findRequiredView(source, R.id.tv_no_orderid_hospital_name, "field 'tvContentHospital'");
    target.tvContentHospital = finder.castView(view, R.id.tv_no_orderid_hospital_name, "field 'tvContentHospital'");
    view = finder.findRequiredView(source, R.id.tv_no_orderid_item, "field 'tvContentItem'");
    target.tvContentItem = finder.castView(view, R.id.tv_no_orderid_item, "field 'tvContentItem'");
    view = finder.findRequiredView(source, R.id.pay_tip_success_tel, "field 'payTipSuccessTel' and method 'booingSuccessTelClick'");
    target.payTipSuccessTel = finder.castView(view, R.id.pay_tip_success_tel, "field 'payTipSuccessTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.booingSuccessTelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_tip_billing_success_tel, "field 'payTipBillingSuccessTel' and method 'billingSuccessTelClick'");
    target.payTipBillingSuccessTel = finder.castView(view, R.id.pay_tip_billing_success_tel, "field 'payTipBillingSuccessTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.billingSuccessTelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_tip1_fail_tel, "field 'payTip1FailTel' and method 'failTel1Click'");
    target.payTip1FailTel = finder.castView(view, R.id.pay_tip1_fail_tel, "field 'payTip1FailTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.failTel1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_tip2_fail_tel, "field 'payTip2FailTel' and method 'failTel2Click'");
    target.payTip2FailTel = finder.castView(view, R.id.pay_tip2_fail_tel, "field 'payTip2FailTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.failTel2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_fail_detail, "field 'tvPayFailDetail'");
    target.tvPayFailDetail = finder.castView(view, R.id.tv_pay_fail_detail, "field 'tvPayFailDetail'");
    view = finder.findRequiredView(source, R.id.include_has_orderid_pay_success, "field 'includeHasOrderidPaySuccess'");
    target.includeHasOrderidPaySuccess = view;
    view = finder.findRequiredView(source, R.id.include_no_orderid_pay_success, "field 'includeNoOrderidPaySuccess'");
    target.includeNoOrderidPaySuccess = view;
    view = finder.findRequiredView(source, R.id.include_pay_fail, "field 'includePayFail'");
    target.includePayFail = view;
    view = finder.findRequiredView(source, R.id.result_btn, "field 'resultBtn' and method 'onRetryPayBtnClick'");
    target.resultBtn = finder.castView(view, R.id.result_btn, "field 'resultBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRetryPayBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_backHome, "method 'onBackHomeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackHomeBtnClick();
      }
    });
  }

  @Override public void unbind(T target) {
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
    target.tvPayFailDetail = null;
    target.includeHasOrderidPaySuccess = null;
    target.includeNoOrderidPaySuccess = null;
    target.includePayFail = null;
    target.resultBtn = null;
  }
}
