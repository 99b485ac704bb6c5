/*
 * Binds 36 required views of the bill detail screen into the target's fields: TextViews for the
 * payer, order, hospital, visit, price, dates, state, business and flow numbers; LinearLayout rows
 * and sections; the payment-overtime hint texts; a refresh image and pay-now button; the barcode
 * area; and a RecyclerView with a total price text. Every lookup uses findRequiredViewAsType, so
 * each id must exist in source with a compatible class or the constructor throws. No click
 * listeners are attached here, so the refresh and pay buttons get their behaviour from the target
 * itself. unbind() nulls all 36 fields, then the target, and may run only once.
 */
package com.uh.rdsp.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class BillDetailActivity_ViewBinding<T extends BillDetailActivity> implements Unbinder {
    /**
     * Non-null until unbind(); a null value marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public BillDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // These lookups cover the payer, order number, hospital, project and visit details; if any
        // id is missing, the exception names the field that could not be bound.
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
        target.tvVisitPeople = Utils.findRequiredViewAsType(source, R.id.tv_visitpeople, "field 'tvVisitPeople'", TextView.class);
        target.tvVisitdate = Utils.findRequiredViewAsType(source, R.id.tv_visitdate, "field 'tvVisitdate'", TextView.class);
        target.tvVisithospital = Utils.findRequiredViewAsType(source, R.id.tv_visithospital, "field 'tvVisithospital'", TextView.class);
        target.tvVisitdep = Utils.findRequiredViewAsType(source, R.id.tv_visitdep, "field 'tvVisitdep'", TextView.class);
        target.tvVisitdoc = Utils.findRequiredViewAsType(source, R.id.tv_visitdoc, "field 'tvVisitdoc'", TextView.class);
        // Price, check number, pay date, pay state, business number, creation date and flow number
        // are each bound as a TextView.
        target.tvPayprice = Utils.findRequiredViewAsType(source, R.id.tv_payprice, "field 'tvPayprice'", TextView.class);
        target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_check_num, "field 'tvCheckNum'", TextView.class);
        target.tvPaydate = Utils.findRequiredViewAsType(source, R.id.tv_paydate, "field 'tvPaydate'", TextView.class);
        target.tvPaystate = Utils.findRequiredViewAsType(source, R.id.tv_paystate, "field 'tvPaystate'", TextView.class);
        target.tvBusinessno = Utils.findRequiredViewAsType(source, R.id.tv_businessno, "field 'tvBusinessno'", TextView.class);
        target.tvCreatedate = Utils.findRequiredViewAsType(source, R.id.tv_createdate, "field 'tvCreatedate'", TextView.class);
        target.tvFlowNo = Utils.findRequiredViewAsType(source, R.id.tv_flowno, "field 'tvFlowNo'", TextView.class);
        // These rows are bound as LinearLayouts separately from the TextViews inside them, so the
        // layout must keep each row a LinearLayout or the cast check fails.
        target.linearBusinessNo = Utils.findRequiredViewAsType(source, R.id.linear_businessno, "field 'linearBusinessNo'", LinearLayout.class);
        target.linearFlowNo = Utils.findRequiredViewAsType(source, R.id.linear_flowno, "field 'linearFlowNo'", LinearLayout.class);
        target.linearCreateDate = Utils.findRequiredViewAsType(source, R.id.linear_createdate, "field 'linearCreateDate'", LinearLayout.class);
        target.linearPaydate = Utils.findRequiredViewAsType(source, R.id.linear_paydate, "field 'linearPaydate'", LinearLayout.class);
        target.linearCheckNum = Utils.findRequiredViewAsType(source, R.id.linear_check_num, "field 'linearCheckNum'", LinearLayout.class);
        // The field and id names differ here: llBookNum reads id ll_orderid, while tvBookNum reads
        // tv_bookNum, so renaming either side must keep this pairing.
        target.llBookNum = Utils.findRequiredViewAsType(source, R.id.ll_orderid, "field 'llBookNum'", LinearLayout.class);
        target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_bookNum, "field 'tvBookNum'", TextView.class);
        // The three overtime views use ids with the book_order_history prefix, so the bill detail
        // layout must contain views with those exact ids.
        target.payOverTimeTv = Utils.findRequiredViewAsType(source, R.id.book_order_history_pay_overtime_tv, "field 'payOverTimeTv'", TextView.class);
        target.payOverTimeTopHintTv = Utils.findRequiredViewAsType(source, R.id.book_order_history_pay_overtime_top_hint_tv, "field 'payOverTimeTopHintTv'", TextView.class);
        target.payOverTimeBottomHintTv = Utils.findRequiredViewAsType(source, R.id.book_order_history_pay_overtime_bottom_hint_tv, "field 'payOverTimeBottomHintTv'", TextView.class);
        // refreshBtn is bound as an ImageView and payNowBtn as a Button; neither gets a listener
        // from this binding.
        target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refreshBtn, "field 'refreshBtn'", ImageView.class);
        target.payNowBtn = Utils.findRequiredViewAsType(source, R.id.payNowBtn, "field 'payNowBtn'", Button.class);
        // The barcode section: a LinearLayout container, the ImageView for the barcode and a
        // TextView for its hint.
        target.layoutBarcode = Utils.findRequiredViewAsType(source, R.id.bill_detail_bar_code_layout, "field 'layoutBarcode'", LinearLayout.class);
        target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.bill_detail_barcode_iv, "field 'ivBarcode'", ImageView.class);
        target.tvBarcodeHint = Utils.findRequiredViewAsType(source, R.id.bill_detail_barcode_content_tv, "field 'tvBarcodeHint'", TextView.class);
        target.tvTitleBookInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_book_info, "field 'tvTitleBookInfo'", TextView.class);
        target.linearBookInfo = Utils.findRequiredViewAsType(source, R.id.linear_book_info, "field 'linearBookInfo'", LinearLayout.class);
        target.mLlPayDetail = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'mLlPayDetail'", LinearLayout.class);
        // The cast is checked against the support-library RecyclerView imported above, so a
        // RecyclerView from a different package at this id would fail.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalprice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind() throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here, so the activity holds no views after
        // unbinding; a field added to the constructor needs a matching line here.
        target.tvUser = null;
        target.tvOrderNum = null;
        target.tvHospital = null;
        target.tvProject = null;
        target.tvVisitPeople = null;
        target.tvVisitdate = null;
        target.tvVisithospital = null;
        target.tvVisitdep = null;
        target.tvVisitdoc = null;
        target.tvPayprice = null;
        target.tvCheckNum = null;
        target.tvPaydate = null;
        target.tvPaystate = null;
        target.tvBusinessno = null;
        target.tvCreatedate = null;
        target.tvFlowNo = null;
        target.linearBusinessNo = null;
        target.linearFlowNo = null;
        target.linearCreateDate = null;
        target.linearPaydate = null;
        target.linearCheckNum = null;
        target.llBookNum = null;
        target.tvBookNum = null;
        target.payOverTimeTv = null;
        target.payOverTimeTopHintTv = null;
        target.payOverTimeBottomHintTv = null;
        target.refreshBtn = null;
        target.payNowBtn = null;
        target.layoutBarcode = null;
        target.ivBarcode = null;
        target.tvBarcodeHint = null;
        target.tvTitleBookInfo = null;
        target.linearBookInfo = null;
        target.mLlPayDetail = null;
        target.mRecyclerView = null;
        target.mTvTotalprice = null;

        // Clearing target is what makes a later unbind() throw.
        this.target = null;
    }
}
