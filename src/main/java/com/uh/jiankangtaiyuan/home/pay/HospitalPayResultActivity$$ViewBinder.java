/*
 * Connects HospitalPayResultActivity to its layout. bind finds five required text views by id,
 * casts them into the activity's fields, and gives the back-home and back-to-billing buttons
 * debounced listeners that call backHome and backBilling. A layout missing any of these ids fails
 * during bind, and unbind clears only the five text view fields.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class HospitalPayResultActivity$$ViewBinder<T extends HospitalPayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_payMsgNotice, "field 'tvPayMsgNotice'");
    target.tvPayMsgNotice = finder.castView(view, R.id.tv_payMsgNotice, "field 'tvPayMsgNotice'");
    view = finder.findRequiredView(source, R.id.content_orderid, "field 'tvOrderid'");
    target.tvOrderid = finder.castView(view, R.id.content_orderid, "field 'tvOrderid'");
    view = finder.findRequiredView(source, R.id.content_time, "field 'tvContentTime'");
    target.tvContentTime = finder.castView(view, R.id.content_time, "field 'tvContentTime'");
    view = finder.findRequiredView(source, R.id.content_hospital, "field 'tvContentHospital'");
    target.tvContentHospital = finder.castView(view, R.id.content_hospital, "field 'tvContentHospital'");
    view = finder.findRequiredView(source, R.id.content_item, "field 'tvContentItem'");
    target.tvContentItem = finder.castView(view, R.id.content_item, "field 'tvContentItem'");
    view = finder.findRequiredView(source, R.id.btn_backHome, "method 'backHome'");
    // Repeat taps that arrive before the previous one is handled are ignored, so one tap starts
    // one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.backHome();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_backBilling, "method 'backBilling'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.backBilling();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null until bind runs again, so they must not be read in
    // between.
    target.tvPayMsgNotice = null;
    target.tvOrderid = null;
    target.tvContentTime = null;
    target.tvContentHospital = null;
    target.tvContentItem = null;
  }
}
