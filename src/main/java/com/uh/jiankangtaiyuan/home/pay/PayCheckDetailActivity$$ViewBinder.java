/*
 * Copies each layout view into its matching field of a PayCheckDetailActivity, and clears those
 * fields again. bind looks up every view by id in the given source, fails if the view is absent,
 * casts it to the field's type and assigns it. unbind sets the same fields back to null. bind
 * writes the fields directly, so they must stay non-private, and each id must be present in the
 * view hierarchy that source refers to.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class PayCheckDetailActivity$$ViewBinder<T extends PayCheckDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every pair of calls below works the same way. findRequiredView throws if the id is missing
   * from source, and castView throws if the found view cannot be cast to the field's declared
   * type. So one missing or mismatched view stops the whole bind and leaves the fields after it
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.orderid, "field 'orderid'");
    target.orderid = finder.castView(view, R.id.orderid, "field 'orderid'");
    view = finder.findRequiredView(source, R.id.content_create_list_time, "field 'content_create_list_time'");
    target.content_create_list_time = finder.castView(view, R.id.content_create_list_time, "field 'content_create_list_time'");
    view = finder.findRequiredView(source, R.id.content_hospitalname, "field 'content_hospitalname'");
    target.content_hospitalname = finder.castView(view, R.id.content_hospitalname, "field 'content_hospitalname'");
    view = finder.findRequiredView(source, R.id.content_item, "field 'content_item'");
    target.content_item = finder.castView(view, R.id.content_item, "field 'content_item'");
    view = finder.findRequiredView(source, R.id.content_price, "field 'content_price'");
    target.content_price = finder.castView(view, R.id.content_price, "field 'content_price'");
    view = finder.findRequiredView(source, R.id.content_state, "field 'content_state'");
    target.content_state = finder.castView(view, R.id.content_state, "field 'content_state'");
    view = finder.findRequiredView(source, R.id.backPay, "field 'backPay'");
    target.backPay = finder.castView(view, R.id.backPay, "field 'backPay'");
    view = finder.findRequiredView(source, R.id.content_check_number, "field 'content_check_number'");
    target.content_check_number = finder.castView(view, R.id.content_check_number, "field 'content_check_number'");
    view = finder.findRequiredView(source, R.id.content_orderno, "field 'content_orderno'");
    target.content_orderno = finder.castView(view, R.id.content_orderno, "field 'content_orderno'");
    view = finder.findRequiredView(source, R.id.content_flownum, "field 'content_flownum'");
    target.content_flownum = finder.castView(view, R.id.content_flownum, "field 'content_flownum'");
    view = finder.findRequiredView(source, R.id.content_createdate, "field 'content_createdate'");
    target.content_createdate = finder.castView(view, R.id.content_createdate, "field 'content_createdate'");
    view = finder.findRequiredView(source, R.id.content_paydate, "field 'content_paydate'");
    target.content_paydate = finder.castView(view, R.id.content_paydate, "field 'content_paydate'");
    view = finder.findRequiredView(source, R.id.paynow, "field 'paynow'");
    target.paynow = finder.castView(view, R.id.paynow, "field 'paynow'");
    // emptyViewTv is filled from the id base_empty_view_id, not from an id of its own name. The
    // quoted description only feeds the error message.
    view = finder.findRequiredView(source, R.id.base_empty_view_id, "field 'emptyViewTv'");
    target.emptyViewTv = finder.castView(view, R.id.base_empty_view_id, "field 'emptyViewTv'");
  }

  /**
   * Clears the same fifteen fields that bind assigned, so the activity no longer holds the views;
   * any later read of them yields null.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.orderid = null;
    target.content_create_list_time = null;
    target.content_hospitalname = null;
    target.content_item = null;
    target.content_price = null;
    target.content_state = null;
    target.backPay = null;
    target.content_check_number = null;
    target.content_orderno = null;
    target.content_flownum = null;
    target.content_createdate = null;
    target.content_paydate = null;
    target.paynow = null;
    target.emptyViewTv = null;
  }
}
