/*
 * Binds every view of the booking order detail screen to BookOrderInfoActivity: the title, the
 * patient, visit and price texts, the pay state and overdue-payment hints, the confirm button, the
 * barcode block, and several label-and-value rows for the order id, check number, business number,
 * transaction number, and the creation, payment and strike dates. The constructor only looks up
 * views and attaches no listeners. unbind clears the same fields in the same order and then
 * target, and it may run only once.
 */
package com.uh.rdsp.ui.bookingorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class BookOrderInfoActivity_ViewBinding<T extends BookOrderInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BookOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Typed as a plain View, so any kind of view under pay_info_layout passes the type check.
    target.payInfoLayout = Utils.findRequiredViewAsType(source, R.id.pay_info_layout, "field 'payInfoLayout'", View.class);
    // Bound to the shared base_title id, so the screen layout must include that title view.
    target.title = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'title'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvBookno = Utils.findRequiredViewAsType(source, R.id.tv_bookno, "field 'tvBookno'", TextView.class);
    target.tvVisitdate = Utils.findRequiredViewAsType(source, R.id.tv_visitdate, "field 'tvVisitdate'", TextView.class);
    target.tvVisitdoc = Utils.findRequiredViewAsType(source, R.id.tv_visitdoc, "field 'tvVisitdoc'", TextView.class);
    target.tvVisithospital = Utils.findRequiredViewAsType(source, R.id.tv_visithospital, "field 'tvVisithospital'", TextView.class);
    target.tvVisitdep = Utils.findRequiredViewAsType(source, R.id.tv_visitdep, "field 'tvVisitdep'", TextView.class);
    target.tvConsultprice = Utils.findRequiredViewAsType(source, R.id.tv_consultprice, "field 'tvConsultprice'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvPayprice = Utils.findRequiredViewAsType(source, R.id.tv_payprice, "field 'tvPayprice'", TextView.class);
    target.tvPaystate = Utils.findRequiredViewAsType(source, R.id.tv_paystate, "field 'tvPaystate'", TextView.class);
    // The overdue-payment text is spread over three views: a top hint, the main text and a bottom
    // hint. All three must exist in the layout.
    target.payOverTimeTopHintTv = Utils.findRequiredViewAsType(source, R.id.book_order_history_pay_overtime_top_hint_tv, "field 'payOverTimeTopHintTv'", TextView.class);
    target.payOverTimeTv = Utils.findRequiredViewAsType(source, R.id.book_order_history_pay_overtime_tv, "field 'payOverTimeTv'", TextView.class);
    target.payOverTimeBottomHintTv = Utils.findRequiredViewAsType(source, R.id.book_order_history_pay_overtime_bottom_hint_tv, "field 'payOverTimeBottomHintTv'", TextView.class);
    target.tvStrikedate = Utils.findRequiredViewAsType(source, R.id.tv_strikedate, "field 'tvStrikedate'", TextView.class);
    target.showHintMsgTv = Utils.findRequiredViewAsType(source, R.id.show_hint_msg_tv, "field 'showHintMsgTv'", TextView.class);
    // Typed as TextView even though the name says button, so the view under this id must be a
    // TextView or a subclass of it.
    target.confirm_pay_btn = Utils.findRequiredViewAsType(source, R.id.confirm_pay_btn, "field 'confirm_pay_btn'", TextView.class);
    // This field and confirm_pay_btn keep underscore names, and they must match the activity's
    // field names exactly.
    target.layout_view_registeredfee = Utils.findRequiredViewAsType(source, R.id.layout_view_registeredfee, "field 'layout_view_registeredfee'", LinearLayout.class);
    // The order id row is bound both as its LinearLayout container and as its value text, so the
    // activity can hide the whole row or only fill in the text.
    target.layoutViewOrderid = Utils.findRequiredViewAsType(source, R.id.layout_view_orderid, "field 'layoutViewOrderid'", LinearLayout.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    // The barcode block binds its container, the barcode image and the text beneath it as three
    // separate fields.
    target.layoutBarcode = Utils.findRequiredViewAsType(source, R.id.book_order_info_bar_code_layout, "field 'layoutBarcode'", LinearLayout.class);
    target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.book_order_info_barcode_iv, "field 'ivBarcode'", ImageView.class);
    target.tvBarcodeHint = Utils.findRequiredViewAsType(source, R.id.book_order_info_barcode_content_tv, "field 'tvBarcodeHint'", TextView.class);
    // The check number row follows the same container-and-text pattern as the order id row.
    target.linearCheckNum = Utils.findRequiredViewAsType(source, R.id.linear_check_num, "field 'linearCheckNum'", LinearLayout.class);
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_check_num, "field 'tvCheckNum'", TextView.class);
    // The business number, transaction number and creation date rows each bind a LinearLayout row
    // followed by its TextView value.
    target.layoutViewBusinessno = Utils.findRequiredViewAsType(source, R.id.layout_view_businessno, "field 'layoutViewBusinessno'", LinearLayout.class);
    target.tvBusinessno = Utils.findRequiredViewAsType(source, R.id.tv_businessno, "field 'tvBusinessno'", TextView.class);
    target.layoutViewWaterNumber = Utils.findRequiredViewAsType(source, R.id.layout_view_water_number, "field 'layoutViewWaterNumber'", LinearLayout.class);
    target.tvTransactionWaterNumber = Utils.findRequiredViewAsType(source, R.id.tv_transaction_water_number, "field 'tvTransactionWaterNumber'", TextView.class);
    target.layoutViewCreatedate = Utils.findRequiredViewAsType(source, R.id.layout_view_createdate, "field 'layoutViewCreatedate'", LinearLayout.class);
    target.tvCreatedate = Utils.findRequiredViewAsType(source, R.id.tv_createdate, "field 'tvCreatedate'", TextView.class);
    // The payment date and strike date rows each bind their container. The strike date text was
    // already bound further up as tvStrikedate.
    target.linearPaydate = Utils.findRequiredViewAsType(source, R.id.linear_paydate, "field 'linearPaydate'", LinearLayout.class);
    target.tvPaydate = Utils.findRequiredViewAsType(source, R.id.tv_paydate, "field 'tvPaydate'", TextView.class);
    target.linearStrikedate = Utils.findRequiredViewAsType(source, R.id.linear_strikedate, "field 'linearStrikedate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared by an earlier unbind, this throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is set to null here, so the activity keeps no reference
    // to the old view tree.
    target.payInfoLayout = null;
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

    // Cleared last, after every field, so the guard above catches any later call.
    this.target = null;
  }
}
