package com.uh.jiankangtaiyuan.home.bookingorder;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class BookOrderInfoActivity$$ViewBinder<T extends BookOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so every id here must exist in
    // activity_bookorderinfo. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.base_title, "field 'title'");
    // castView throws if the view found is not of the field's type. Changing a widget type in the
    // layout breaks this line.
    target.title = finder.castView(view, R.id.base_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tv_bookno, "field 'tvBookno'");
    target.tvBookno = finder.castView(view, R.id.tv_bookno, "field 'tvBookno'");
    view = finder.findRequiredView(source, R.id.tv_visitdate, "field 'tvVisitdate'");
    target.tvVisitdate = finder.castView(view, R.id.tv_visitdate, "field 'tvVisitdate'");
    view = finder.findRequiredView(source, R.id.tv_visitdoc, "field 'tvVisitdoc'");
    target.tvVisitdoc = finder.castView(view, R.id.tv_visitdoc, "field 'tvVisitdoc'");
    view = finder.findRequiredView(source, R.id.tv_visithospital, "field 'tvVisithospital'");
    target.tvVisithospital = finder.castView(view, R.id.tv_visithospital, "field 'tvVisithospital'");
    view = finder.findRequiredView(source, R.id.tv_visitdep, "field 'tvVisitdep'");
    target.tvVisitdep = finder.castView(view, R.id.tv_visitdep, "field 'tvVisitdep'");
    view = finder.findRequiredView(source, R.id.tv_consultprice, "field 'tvConsultprice'");
    target.tvConsultprice = finder.castView(view, R.id.tv_consultprice, "field 'tvConsultprice'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.tv_payprice, "field 'tvPayprice'");
    target.tvPayprice = finder.castView(view, R.id.tv_payprice, "field 'tvPayprice'");
    view = finder.findRequiredView(source, R.id.tv_paystate, "field 'tvPaystate'");
    target.tvPaystate = finder.castView(view, R.id.tv_paystate, "field 'tvPaystate'");
    view = finder.findRequiredView(source, R.id.book_order_history_pay_overtime_top_hint_tv, "field 'payOverTimeTopHintTv'");
    target.payOverTimeTopHintTv = finder.castView(view, R.id.book_order_history_pay_overtime_top_hint_tv, "field 'payOverTimeTopHintTv'");
    view = finder.findRequiredView(source, R.id.book_order_history_pay_overtime_tv, "field 'payOverTimeTv'");
    target.payOverTimeTv = finder.castView(view, R.id.book_order_history_pay_overtime_tv, "field 'payOverTimeTv'");
    view = finder.findRequiredView(source, R.id.book_order_history_pay_overtime_bottom_hint_tv, "field 'payOverTimeBottomHintTv'");
    target.payOverTimeBottomHintTv = finder.castView(view, R.id.book_order_history_pay_overtime_bottom_hint_tv, "field 'payOverTimeBottomHintTv'");
    view = finder.findRequiredView(source, R.id.tv_strikedate, "field 'tvStrikedate'");
    target.tvStrikedate = finder.castView(view, R.id.tv_strikedate, "field 'tvStrikedate'");
    view = finder.findRequiredView(source, R.id.pay_info_layout, "field 'payInfoLayout'");
    // The field is declared as a plain View, so it is assigned without a cast.
    target.payInfoLayout = view;
    view = finder.findRequiredView(source, R.id.show_hint_msg_tv, "field 'showHintMsgTv'");
    target.showHintMsgTv = finder.castView(view, R.id.show_hint_msg_tv, "field 'showHintMsgTv'");
    view = finder.findRequiredView(source, R.id.confirm_pay_btn, "field 'confirm_pay_btn'");
    target.confirm_pay_btn = finder.castView(view, R.id.confirm_pay_btn, "field 'confirm_pay_btn'");
    view = finder.findRequiredView(source, R.id.layout_view_registeredfee, "field 'layout_view_registeredfee'");
    target.layout_view_registeredfee = finder.castView(view, R.id.layout_view_registeredfee, "field 'layout_view_registeredfee'");
    view = finder.findRequiredView(source, R.id.layout_view_orderid, "field 'layoutViewOrderid'");
    target.layoutViewOrderid = finder.castView(view, R.id.layout_view_orderid, "field 'layoutViewOrderid'");
    view = finder.findRequiredView(source, R.id.tv_orderid, "field 'tvOrderid'");
    target.tvOrderid = finder.castView(view, R.id.tv_orderid, "field 'tvOrderid'");
    view = finder.findRequiredView(source, R.id.book_order_info_bar_code_layout, "field 'layoutBarcode'");
    target.layoutBarcode = finder.castView(view, R.id.book_order_info_bar_code_layout, "field 'layoutBarcode'");
    view = finder.findRequiredView(source, R.id.book_order_info_barcode_iv, "field 'ivBarcode'");
    target.ivBarcode = finder.castView(view, R.id.book_order_info_barcode_iv, "field 'ivBarcode'");
    view = finder.findRequiredView(source, R.id.book_order_info_barcode_content_tv, "field 'tvBarcodeHint'");
    target.tvBarcodeHint = finder.castView(view, R.id.book_order_info_barcode_content_tv, "field 'tvBarcodeHint'");
    view = finder.findRequiredView(source, R.id.linear_check_num, "field 'linearCheckNum'");
    target.linearCheckNum = finder.castView(view, R.id.linear_check_num, "field 'linearCheckNum'");
    view = finder.findRequiredView(source, R.id.tv_check_num, "field 'tvCheckNum'");
    target.tvCheckNum = finder.castView(view, R.id.tv_check_num, "field 'tvCheckNum'");
    view = finder.findRequiredView(source, R.id.layout_view_businessno, "field 'layoutViewBusinessno'");
    target.layoutViewBusinessno = finder.castView(view, R.id.layout_view_businessno, "field 'layoutViewBusinessno'");
    view = finder.findRequiredView(source, R.id.tv_businessno, "field 'tvBusinessno'");
    target.tvBusinessno = finder.castView(view, R.id.tv_businessno, "field 'tvBusinessno'");
    view = finder.findRequiredView(source, R.id.layout_view_water_number, "field 'layoutViewWaterNumber'");
    target.layoutViewWaterNumber = finder.castView(view, R.id.layout_view_water_number, "field 'layoutViewWaterNumber'");
    view = finder.findRequiredView(source, R.id.tv_transaction_water_number, "field 'tvTransactionWaterNumber'");
    target.tvTransactionWaterNumber = finder.castView(view, R.id.tv_transaction_water_number, "field 'tvTransactionWaterNumber'");
    view = finder.findRequiredView(source, R.id.layout_view_createdate, "field 'layoutViewCreatedate'");
    target.layoutViewCreatedate = finder.castView(view, R.id.layout_view_createdate, "field 'layoutViewCreatedate'");
    view = finder.findRequiredView(source, R.id.tv_createdate, "field 'tvCreatedate'");
    target.tvCreatedate = finder.castView(view, R.id.tv_createdate, "field 'tvCreatedate'");
    view = finder.findRequiredView(source, R.id.linear_paydate, "field 'linearPaydate'");
    target.linearPaydate = finder.castView(view, R.id.linear_paydate, "field 'linearPaydate'");
    view = finder.findRequiredView(source, R.id.tv_paydate, "field 'tvPaydate'");
    target.tvPaydate = finder.castView(view, R.id.tv_paydate, "field 'tvPaydate'");
    view = finder.findRequiredView(source, R.id.linear_strikedate, "field 'linearStrikedate'");
    target.linearStrikedate = finder.castView(view, R.id.linear_strikedate, "field 'linearStrikedate'");
  }

  /**
   * Nulling every view stops the activity from holding the view tree after unbind. Any field left
   * out here keeps its view reachable.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvUser = null;
    target.tvBookno = null;
    target.tvVisitdate = null;
    target.tvVisitdoc = null;
    target.tvVisithospital = null;
    target.tvVisitdep = null;
    target.tvConsultprice = null;
    target.tvHospital = null;
    target.tvProject = null;
    target.tvPayprice = null;
    target.tvPaystate = null;
    target.payOverTimeTopHintTv = null;
    target.payOverTimeTv = null;
    target.payOverTimeBottomHintTv = null;
    target.tvStrikedate = null;
    target.payInfoLayout = null;
    target.showHintMsgTv = null;
    target.confirm_pay_btn = null;
    target.layout_view_registeredfee = null;
    target.layoutViewOrderid = null;
    target.tvOrderid = null;
    target.layoutBarcode = null;
    target.ivBarcode = null;
    target.tvBarcodeHint = null;
    target.linearCheckNum = null;
    target.tvCheckNum = null;
    target.layoutViewBusinessno = null;
    target.tvBusinessno = null;
    target.layoutViewWaterNumber = null;
    target.tvTransactionWaterNumber = null;
    target.layoutViewCreatedate = null;
    target.tvCreatedate = null;
    target.linearPaydate = null;
    target.tvPaydate = null;
    target.linearStrikedate = null;
  }
}
