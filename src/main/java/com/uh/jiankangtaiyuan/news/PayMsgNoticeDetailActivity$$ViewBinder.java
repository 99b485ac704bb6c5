/*
 * Connects the payment notice detail screen's eleven TextView fields to their layout views, and
 * clears them again. bind looks up each view by resource id in the source, casts it to TextView
 * and stores it on the target activity. unbind nulls the same fields. ButterKnife uses the quoted
 * field description when it reports a view that is missing or of the wrong type.
 */
package com.uh.jiankangtaiyuan.news;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * The type parameter lets the binder write straight into the package-visible fields of
 * PayMsgNoticeDetailActivity or a subclass of it.
 */
public class PayMsgNoticeDetailActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.news.PayMsgNoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps: findRequiredView fails when the id is absent from the
   * source, and castView fails when the view is not a TextView. One local variable is reused for
   * every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.orderId, "field 'tvOrderId'");
    target.tvOrderId = (TextView) finder.castView(view, R.id.orderId, "field 'tvOrderId'");
    view = (View) finder.findRequiredView(source, R.id.patientName, "field 'tvPatientName'");
    target.tvPatientName = (TextView) finder.castView(view, R.id.patientName, "field 'tvPatientName'");
    view = (View) finder.findRequiredView(source, R.id.payItems, "field 'tvPayItems'");
    target.tvPayItems = (TextView) finder.castView(view, R.id.payItems, "field 'tvPayItems'");
    view = (View) finder.findRequiredView(source, R.id.collectPayHospital, "field 'tvHospital'");
    target.tvHospital = (TextView) finder.castView(view, R.id.collectPayHospital, "field 'tvHospital'");
    view = (View) finder.findRequiredView(source, R.id.payMoney, "field 'tvPayprice'");
    target.tvPayprice = (TextView) finder.castView(view, R.id.payMoney, "field 'tvPayprice'");
    view = (View) finder.findRequiredView(source, R.id.checkNumber, "field 'tvCheckNum'");
    target.tvCheckNum = (TextView) finder.castView(view, R.id.checkNumber, "field 'tvCheckNum'");
    view = (View) finder.findRequiredView(source, R.id.transactionNumber, "field 'tvBusinessno'");
    target.tvBusinessno = (TextView) finder.castView(view, R.id.transactionNumber, "field 'tvBusinessno'");
    view = (View) finder.findRequiredView(source, R.id.flowNumer, "field 'tvFlowNo'");
    target.tvFlowNo = (TextView) finder.castView(view, R.id.flowNumer, "field 'tvFlowNo'");
    view = (View) finder.findRequiredView(source, R.id.createTime, "field 'tvCreatedate'");
    target.tvCreatedate = (TextView) finder.castView(view, R.id.createTime, "field 'tvCreatedate'");
    view = (View) finder.findRequiredView(source, R.id.payTime, "field 'tvPaydate'");
    target.tvPaydate = (TextView) finder.castView(view, R.id.payTime, "field 'tvPaydate'");
    view = (View) finder.findRequiredView(source, R.id.payStatus, "field 'tvPayStatus'");
    target.tvPayStatus = (TextView) finder.castView(view, R.id.payStatus, "field 'tvPayStatus'");
  }

  /**
   * Must null exactly the fields that bind sets, so the activity holds no views after teardown. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvOrderId = null;
    target.tvPatientName = null;
    target.tvPayItems = null;
    target.tvHospital = null;
    target.tvPayprice = null;
    target.tvCheckNum = null;
    target.tvBusinessno = null;
    target.tvFlowNo = null;
    target.tvCreatedate = null;
    target.tvPaydate = null;
    target.tvPayStatus = null;
  }
}
