/*
 * Copies each view the bill detail screen needs from the source into the matching field of the
 * target activity, and unbind sets those same fields back to null. Every lookup goes through
 * findRequiredView, so a layout missing one of these ids fails the whole bind instead of leaving a
 * field null. castView then fits the found view to the field's declared type, and the quoted field
 * names only serve to name the field in such an error. bind must be called once the source holds
 * the inflated layout. A field added to the activity needs a matching pair of lines here and a
 * matching null in unbind.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class BillDetailActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.pay.BillDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one find and one cast per field, in the order listed; a failure on any id stops the
   * method, so the fields after it stay unassigned.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough for the cast into its field, and is
    // reassigned for every id.
    View view;
    // Each pair names the id twice and the field description twice; renaming a view id in the
    // layout means changing both lines of the pair.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_orderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.tv_payprice, "field 'tvPayprice'");
    target.tvPayprice = finder.castView(view, R.id.tv_payprice, "field 'tvPayprice'");
    // refreshBtn is declared as an ImageView in the activity, so the view with this id must be an
    // ImageView or the cast fails.
    view = finder.findRequiredView(source, R.id.refreshBtn, "field 'refreshBtn'");
    target.refreshBtn = finder.castView(view, R.id.refreshBtn, "field 'refreshBtn'");
    view = finder.findRequiredView(source, R.id.book_order_history_pay_overtime_top_hint_tv, "field 'payOverTimeTopHintTv'");
    target.payOverTimeTopHintTv = finder.castView(view, R.id.book_order_history_pay_overtime_top_hint_tv, "field 'payOverTimeTopHintTv'");
    view = finder.findRequiredView(source, R.id.book_order_history_pay_overtime_tv, "field 'payOverTimeTv'");
    target.payOverTimeTv = finder.castView(view, R.id.book_order_history_pay_overtime_tv, "field 'payOverTimeTv'");
    view = finder.findRequiredView(source, R.id.book_order_history_pay_overtime_bottom_hint_tv, "field 'payOverTimeBottomHintTv'");
    target.payOverTimeBottomHintTv = finder.castView(view, R.id.book_order_history_pay_overtime_bottom_hint_tv, "field 'payOverTimeBottomHintTv'");
    view = finder.findRequiredView(source, R.id.tv_paystate, "field 'tvPaystate'");
    target.tvPaystate = finder.castView(view, R.id.tv_paystate, "field 'tvPaystate'");
    view = finder.findRequiredView(source, R.id.tv_check_num, "field 'tvCheckNum'");
    target.tvCheckNum = finder.castView(view, R.id.tv_check_num, "field 'tvCheckNum'");
    // The barcode layout, image and hint are bound like any other field, so they must exist in the
    // layout even when the activity later hides them for an order without a barcode.
    view = finder.findRequiredView(source, R.id.bill_detail_bar_code_layout, "field 'layoutBarcode'");
    target.layoutBarcode = finder.castView(view, R.id.bill_detail_bar_code_layout, "field 'layoutBarcode'");
    view = finder.findRequiredView(source, R.id.bill_detail_barcode_iv, "field 'ivBarcode'");
    target.ivBarcode = finder.castView(view, R.id.bill_detail_barcode_iv, "field 'ivBarcode'");
    view = finder.findRequiredView(source, R.id.bill_detail_barcode_content_tv, "field 'tvBarcodeHint'");
    target.tvBarcodeHint = finder.castView(view, R.id.bill_detail_barcode_content_tv, "field 'tvBarcodeHint'");
    view = finder.findRequiredView(source, R.id.tv_businessno, "field 'tvBusinessno'");
    target.tvBusinessno = finder.castView(view, R.id.tv_businessno, "field 'tvBusinessno'");
    view = finder.findRequiredView(source, R.id.tv_flowno, "field 'tvFlowNo'");
    target.tvFlowNo = finder.castView(view, R.id.tv_flowno, "field 'tvFlowNo'");
    view = finder.findRequiredView(source, R.id.tv_createdate, "field 'tvCreatedate'");
    target.tvCreatedate = finder.castView(view, R.id.tv_createdate, "field 'tvCreatedate'");
    view = finder.findRequiredView(source, R.id.tv_paydate, "field 'tvPaydate'");
    target.tvPaydate = finder.castView(view, R.id.tv_paydate, "field 'tvPaydate'");
    view = finder.findRequiredView(source, R.id.linear_check_num, "field 'linearCheckNum'");
    target.linearCheckNum = finder.castView(view, R.id.linear_check_num, "field 'linearCheckNum'");
    view = finder.findRequiredView(source, R.id.linear_businessno, "field 'linearBusinessNo'");
    target.linearBusinessNo = finder.castView(view, R.id.linear_businessno, "field 'linearBusinessNo'");
    view = finder.findRequiredView(source, R.id.linear_flowno, "field 'linearFlowNo'");
    target.linearFlowNo = finder.castView(view, R.id.linear_flowno, "field 'linearFlowNo'");
    view = finder.findRequiredView(source, R.id.linear_createdate, "field 'linearCreateDate'");
    target.linearCreateDate = finder.castView(view, R.id.linear_createdate, "field 'linearCreateDate'");
    view = finder.findRequiredView(source, R.id.linear_paydate, "field 'linearPaydate'");
    target.linearPaydate = finder.castView(view, R.id.linear_paydate, "field 'linearPaydate'");
    view = finder.findRequiredView(source, R.id.tv_visitpeople, "field 'tvVisitPeople'");
    target.tvVisitPeople = finder.castView(view, R.id.tv_visitpeople, "field 'tvVisitPeople'");
    view = finder.findRequiredView(source, R.id.tv_bookNum, "field 'tvBookNum'");
    target.tvBookNum = finder.castView(view, R.id.tv_bookNum, "field 'tvBookNum'");
    view = finder.findRequiredView(source, R.id.tv_visitdate, "field 'tvVisitdate'");
    target.tvVisitdate = finder.castView(view, R.id.tv_visitdate, "field 'tvVisitdate'");
    view = finder.findRequiredView(source, R.id.tv_visitdoc, "field 'tvVisitdoc'");
    target.tvVisitdoc = finder.castView(view, R.id.tv_visitdoc, "field 'tvVisitdoc'");
    view = finder.findRequiredView(source, R.id.tv_visithospital, "field 'tvVisithospital'");
    target.tvVisithospital = finder.castView(view, R.id.tv_visithospital, "field 'tvVisithospital'");
    view = finder.findRequiredView(source, R.id.tv_visitdep, "field 'tvVisitdep'");
    target.tvVisitdep = finder.castView(view, R.id.tv_visitdep, "field 'tvVisitdep'");
    view = finder.findRequiredView(source, R.id.tv_title_book_info, "field 'tvTitleBookInfo'");
    target.tvTitleBookInfo = finder.castView(view, R.id.tv_title_book_info, "field 'tvTitleBookInfo'");
    view = finder.findRequiredView(source, R.id.linear_book_info, "field 'linearBookInfo'");
    target.linearBookInfo = finder.castView(view, R.id.linear_book_info, "field 'linearBookInfo'");
    // payNowBtn must be a Button to match the field type the activity declares; it is the last
    // binding, and the activity's pay click listener depends on it.
    view = finder.findRequiredView(source, R.id.payNowBtn, "field 'payNowBtn'");
    target.payNowBtn = finder.castView(view, R.id.payNowBtn, "field 'payNowBtn'");
  }

  /**
   * Drops every reference that bind created, so the activity no longer keeps its views; after
   * this, any use of these fields in the activity sees null.
   */
  @Override
  public void unbind(T target) {
    // The list mirrors bind one for one; a field missed here would keep pointing at its old view.
    target.tvUser = null;
    target.tvOrderNum = null;
    target.tvHospital = null;
    target.tvProject = null;
    target.tvPayprice = null;
    target.refreshBtn = null;
    target.payOverTimeTopHintTv = null;
    target.payOverTimeTv = null;
    target.payOverTimeBottomHintTv = null;
    target.tvPaystate = null;
    target.tvCheckNum = null;
    target.layoutBarcode = null;
    target.ivBarcode = null;
    target.tvBarcodeHint = null;
    target.tvBusinessno = null;
    target.tvFlowNo = null;
    target.tvCreatedate = null;
    target.tvPaydate = null;
    target.linearCheckNum = null;
    target.linearBusinessNo = null;
    target.linearFlowNo = null;
    target.linearCreateDate = null;
    target.linearPaydate = null;
    target.tvVisitPeople = null;
    target.tvBookNum = null;
    target.tvVisitdate = null;
    target.tvVisitdoc = null;
    target.tvVisithospital = null;
    target.tvVisitdep = null;
    target.tvTitleBookInfo = null;
    target.linearBookInfo = null;
    target.payNowBtn = null;
  }
}
