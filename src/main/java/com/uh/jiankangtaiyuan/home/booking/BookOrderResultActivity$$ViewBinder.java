/*
 * Connects BookOrderResultActivity's annotated fields and click handlers to views in its layout,
 * following the Butter Knife ViewBinder pattern. bind looks up each required view by id in source.
 * It assigns plain View fields directly and passes the rest through castView to the field's
 * declared type. It then attaches click listeners that forward to the activity's handler methods.
 * unbind sets the same nine fields back to null and leaves the listeners on their views.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class BookOrderResultActivity$$ViewBinder<T extends BookOrderResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its error if the id is absent from
    // source, so every listed id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.book_order_result_scroll_view, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.book_order_result_old_layout, "field 'noSupportPayTypeContentView'");
    target.noSupportPayTypeContentView = view;
    view = finder.findRequiredView(source, R.id.book_order_result_order_id, "field 'bookOrderIdTv'");
    // castView converts the found view to the field's type, here TextView. A layout element of
    // another type makes binding fail rather than leaving a wrongly typed field.
    target.bookOrderIdTv = finder.castView(view, R.id.book_order_result_order_id, "field 'bookOrderIdTv'");
    view = finder.findRequiredView(source, R.id.book_order_result_lint_tv, "field 'lintTv'");
    target.lintTv = finder.castView(view, R.id.book_order_result_lint_tv, "field 'lintTv'");
    view = finder.findRequiredView(source, R.id.book_order_result_pay_over_time_tv, "field 'payOverTimeTv'");
    target.payOverTimeTv = finder.castView(view, R.id.book_order_result_pay_over_time_tv, "field 'payOverTimeTv'");
    view = finder.findRequiredView(source, R.id.checkbox_online_pay_agreement, "field 'payAgreementCheckBox'");
    target.payAgreementCheckBox = finder.castView(view, R.id.checkbox_online_pay_agreement, "field 'payAgreementCheckBox'");
    view = finder.findRequiredView(source, R.id.online_pay_agreement_layout, "field 'confirmPayLayout'");
    target.confirmPayLayout = view;
    view = finder.findRequiredView(source, R.id.book_order_result_bar_code_layout, "field 'layoutBarcode'");
    target.layoutBarcode = finder.castView(view, R.id.book_order_result_bar_code_layout, "field 'layoutBarcode'");
    view = finder.findRequiredView(source, R.id.book_order_result_barcode_iv, "field 'ivBarcode'");
    target.ivBarcode = finder.castView(view, R.id.book_order_result_barcode_iv, "field 'ivBarcode'");
    view = finder.findRequiredView(source, R.id.tv_online_pay_agreement, "method 'onOnlinePayAgreementClick'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap opens the agreement screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOnlinePayAgreementClick();
        }
      });
    view = finder.findRequiredView(source, R.id.temporarily_not_pay_btn, "method 'onTemporNoPayBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTemporNoPayBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_pay_btn, "method 'onConfirmPayBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onConfirmPayBtnClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears only the field references. The handler methods stay reachable through the click
    // listeners set in bind.
    target.contentView = null;
    target.noSupportPayTypeContentView = null;
    target.bookOrderIdTv = null;
    target.lintTv = null;
    target.payOverTimeTv = null;
    target.payAgreementCheckBox = null;
    target.confirmPayLayout = null;
    target.layoutBarcode = null;
    target.ivBarcode = null;
  }
}
