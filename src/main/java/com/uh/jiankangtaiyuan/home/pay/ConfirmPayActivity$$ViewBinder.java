/*
 * Connects ConfirmPayActivity to its layout. bind looks up each view by id, stores three of them
 * in the activity's fields (two cast to their field types), and gives three buttons debounced
 * click listeners that call the activity's handlers. Every lookup is required, so a layout missing
 * any of these ids fails during bind rather than later.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class ConfirmPayActivity$$ViewBinder<T extends ConfirmPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox_online_pay_agreement, "field 'payAgreementCheckBox'");
    target.payAgreementCheckBox = finder.castView(view, R.id.checkbox_online_pay_agreement, "field 'payAgreementCheckBox'");
    view = finder.findRequiredView(source, R.id.online_pay_agreement_layout, "field 'confirmPayLayout'");
    target.confirmPayLayout = view;
    view = finder.findRequiredView(source, R.id.base_empty_view_id, "field 'emptyViewTv'");
    target.emptyViewTv = finder.castView(view, R.id.base_empty_view_id, "field 'emptyViewTv'");
    view = finder.findRequiredView(source, R.id.tv_online_pay_agreement, "method 'onOnlinePayAgreementClick'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onOnlinePayAgreementClick();
      }
    });
    view = finder.findRequiredView(source, R.id.temporarily_not_pay_btn, "method 'onTemporNoPayBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onTemporNoPayBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_pay_btn, "method 'onConfirmPayBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onConfirmPayBtnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; bind must run again before the activity touches these
    // views.
    target.payAgreementCheckBox = null;
    target.confirmPayLayout = null;
    target.emptyViewTv = null;
  }
}
