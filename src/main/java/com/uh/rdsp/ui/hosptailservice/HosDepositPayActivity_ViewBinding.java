/*
 * Connects the two clickable views of HosDepositPayActivity's layout to its handler methods, and
 * disconnects them again. The constructor looks up each required view in source and sets a
 * debouncing listener that calls onOnlinePayAgreementClick or onConfirmPayBtnClick on the target.
 * unbind removes both listeners and drops the view and target references.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class HosDepositPayActivity_ViewBinding<T extends HosDepositPayActivity> implements Unbinder {
  protected T target;

  private View onlinePayAgreementView;

  private View confirmPayBtnView;

  @UiThread
  public HosDepositPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the method when the view is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_online_pay_agreement, "method 'onOnlinePayAgreementClick'");
    onlinePayAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOnlinePayAgreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pay_btn, "method 'onConfirmPayBtnClick'");
    confirmPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmPayBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    onlinePayAgreementView.setOnClickListener(null);
    onlinePayAgreementView = null;
    confirmPayBtnView.setOnClickListener(null);
    confirmPayBtnView = null;

    this.target = null;
  }
}
