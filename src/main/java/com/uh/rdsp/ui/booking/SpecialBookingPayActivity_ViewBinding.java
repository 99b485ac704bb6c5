/*
 * Connects SpecialBookingPayActivity to its layout. The constructor stores the agreement checkbox
 * in the activity and attaches debounced click listeners to the agreement link and the confirm
 * button, which call the matching activity methods. unbind reverses this by clearing the field and
 * both listeners.
 */
package com.uh.rdsp.ui.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class SpecialBookingPayActivity_ViewBinding<T extends SpecialBookingPayActivity> implements Unbinder {
  protected T target;

  private View tvOnlinePayAgreementView;

  private View confirmPayBtnView;

  @UiThread
  public SpecialBookingPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is missing from the layout, naming the field or
    // method in the message.
    target.checkboxOnlinePayAgreement = Utils.findRequiredViewAsType(source, R.id.checkbox_online_pay_agreement, "field 'checkboxOnlinePayAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_online_pay_agreement, "method 'onOnlinePayAgreementClick'");
    tvOnlinePayAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlinePayAgreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pay_btn, "method 'onConfirmPayBtnClick'");
    confirmPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmPayBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkboxOnlinePayAgreement = null;

    tvOnlinePayAgreementView.setOnClickListener(null);
    tvOnlinePayAgreementView = null;
    confirmPayBtnView.setOnClickListener(null);
    confirmPayBtnView = null;

    this.target = null;
  }
}
