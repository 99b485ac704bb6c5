/*
 * Binds the booking result screen's views into fields of a BookOrderResultActivity and sends taps
 * on three views to its handler methods. The constructor looks up each view by id under the given
 * root, assigns it to the target and attaches click listeners. unbind clears those fields and
 * listeners and drops the target. Call the constructor first, then unbind exactly once; a second
 * unbind finds the target null and throws.
 */
package com.uh.rdsp.ui.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class BookOrderResultActivity_ViewBinding<T extends BookOrderResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the protocol link's listener, because the activity has no field
   * for this view.
   */
  private View viewtextviewonlinepayprotocol;

  private View viewtemporarilynotpaybtn;

  private View viewconfirmpaybtn;

  /**
   * Each required lookup throws when the id is missing under source or the view has another type.
   * The quoted text names the field or method that needed it, so a layout that drops one of these
   * ids fails at bind time instead of leaving a null field.
   */
  @UiThread
  public BookOrderResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layoutOrderId = Utils.findRequiredViewAsType(source, R.id.ll_orderid, "field 'layoutOrderId'", LinearLayout.class);
    target.bookOrderIdTv = Utils.findRequiredViewAsType(source, R.id.book_order_result_order_id, "field 'bookOrderIdTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'tvTitle'", TextView.class);
    target.tvGoHome = Utils.findRequiredViewAsType(source, R.id.go_home, "field 'tvGoHome'", TextView.class);
    target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.book_order_result_barcode_iv, "field 'ivBarcode'", ImageView.class);
    target.lintTv = Utils.findRequiredViewAsType(source, R.id.book_order_result_lint_tv, "field 'lintTv'", TextView.class);
    target.payOverTimeTv = Utils.findRequiredViewAsType(source, R.id.book_order_result_pay_over_time_tv, "field 'payOverTimeTv'", TextView.class);
    target.layoutBarcode = Utils.findRequiredViewAsType(source, R.id.book_order_result_bar_code_layout, "field 'layoutBarcode'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.book_order_result_scroll_view, "field 'contentView'", View.class);
    target.payAgreementCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_online_pay_agreement, "field 'payAgreementCheckBox'", CheckBox.class);
    target.noSupportPayTypeContentView = Utils.findRequiredViewAsType(source, R.id.book_order_result_old_layout, "field 'noSupportPayTypeContentView'", View.class);
    target.confirmPayLayout = Utils.findRequiredViewAsType(source, R.id.online_pay_agreement_layout, "field 'confirmPayLayout'", View.class);
    view = Utils.findRequiredView(source, R.id.textview_online_pay_protocol, "method 'onOnlinePayAgreementClick'");
    viewtextviewonlinepayprotocol = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so a quick double tap on the protocol link calls onOnlinePayAgreementClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlinePayAgreementClick();
      }
    });
    // This view is both the btnNoPay field and a click source, so it is fetched once as a plain
    // View and then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.temporarily_not_pay_btn, "field 'btnNoPay' and method 'onTemporNoPayBtnClick'");
    target.btnNoPay = Utils.castView(view, R.id.temporarily_not_pay_btn, "field 'btnNoPay'", Button.class);
    viewtemporarilynotpaybtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemporNoPayBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pay_btn, "method 'onConfirmPayBtnClick'");
    viewconfirmpaybtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmPayBtnClick();
      }
    });
  }

  /**
   * Clears the same fields the constructor set, so the activity no longer holds views after
   * teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutOrderId = null;
    target.bookOrderIdTv = null;
    target.tvTitle = null;
    target.tvGoHome = null;
    target.ivBarcode = null;
    target.lintTv = null;
    target.payOverTimeTv = null;
    target.btnNoPay = null;
    target.layoutBarcode = null;
    target.contentView = null;
    target.payAgreementCheckBox = null;
    target.noSupportPayTypeContentView = null;
    target.confirmPayLayout = null;

    // Each listener is an inner class that captures target, so it is detached from the view before
    // the saved reference is dropped.
    viewtextviewonlinepayprotocol.setOnClickListener(null);
    viewtextviewonlinepayprotocol = null;
    viewtemporarilynotpaybtn.setOnClickListener(null);
    viewtemporarilynotpaybtn = null;
    viewconfirmpaybtn.setOnClickListener(null);
    viewconfirmpaybtn = null;

    this.target = null;
  }
}
