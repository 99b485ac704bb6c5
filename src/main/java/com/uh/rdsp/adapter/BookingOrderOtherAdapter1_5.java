/*
 * Binds booking orders to rows of adapter_fragmentbookingdetail1_5 in a BaseQuickAdapter list,
 * with no countdown or pay button. convert skips null items and fills the patient, order, doctor,
 * hospital, department and visit date texts. It then shows either the fee or a colored pay-state
 * label, picks the row's state background, and offers the illness description in one state only.
 * The barcode link and the description are registered as child clicks, so the hosting screen
 * handles them through the adapter's item-child click listener.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.util.PayStateUtil;
import com.uh.rdsp.util.StateUtil;

public class BookingOrderOtherAdapter1_5 extends BaseQuickAdapter<BookingOrder, BaseViewHolder> {

    private Context context;

    public BookingOrderOtherAdapter1_5(Context context) {
        super(R.layout.adapter_fragmentbookingdetail1_5);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookingOrder order) {
        // A null item leaves the recycled row's views as they were.
        if (order != null) {
            // The barcode link is registered for clicks only when the order has barcode content;
            // otherwise it is hidden.
            if (!TextUtils.isEmpty(order.getBarCodeContent())) {
                helper.addOnClickListener(R.id.get_booking_order_id_tv);
                helper.setVisible(R.id.get_booking_order_id_tv, true);
            } else {
                helper.setVisible(R.id.get_booking_order_id_tv, false);
            }
            helper.setText(R.id.adapter_bookorder_name, order.getUsername());
            helper.setText(R.id.adapter_bookorder_no, order.getOrderid());
            helper.setText(R.id.adapter_bookorder_doctor, order.getDoctorname());
            helper.setText(R.id.adapter_bookorder_hospital, order.getHospitalname());
            helper.setText(R.id.adapter_bookorder_department, order.getDeptname());
            if (order.getBpretime() == 0) {
                helper.setText(R.id.adapter_bookorder_item_year, order.getVisitdate() + "\t\t" + order.getPeriodname());
            } else {
                helper.setText(R.id.adapter_bookorder_item_year, order.getVisitdate());
            }
            // A paystatus of 1 shows the fee, followed by a space and 元. Any other value hides the
            // fee and shows the pay-state label instead, with its text and background from
            // PayStateUtil.
            if (order.getPaystatus() == 1) {
                helper.setVisible(R.id.tv_paystate, false);
                helper.setVisible(R.id.tv_registeredfee, true);
                helper.setText(R.id.registeredfee, order.getOrderprice() + " 元");
                helper.setVisible(R.id.registeredfee, true);
                helper.setVisible(R.id.registeredfee_info, false);
            } else {
                helper.setText(R.id.tv_paystate, PayStateUtil.getState(order.getPaystate(), context));
                helper.setBackgroundColor(R.id.tv_paystate, context.getResources().getColor(PayStateUtil.getStateColor(order.getPaystate())));
                helper.setVisible(R.id.tv_paystate, true);
                helper.setVisible(R.id.tv_registeredfee, false);
                helper.setVisible(R.id.registeredfee, false);
                if (order.getPaystate() == 3 || order.getPaystate() == 11) {
                    helper.setVisible(R.id.registeredfee_info, true);
                } else {
                    helper.setVisible(R.id.registeredfee_info, false);
                }
            }
            // An endtreat of 1 always gets the bookorder_stop background. Otherwise StateUtil maps
            // the state to a drawable resource.
            helper.setBackgroundRes(R.id.yydoctor, order.getEndtreat() == 1 ?
                    R.drawable.bookorder_stop : StateUtil.setStateBackGround(order.getState()));
            // The description link shows only in state 1 and only when an illness description
            // exists. In every other case it is hidden and no click is registered for it.
            if (order.getState() == 1) {
                if (TextUtils.isEmpty(order.getIllnessdesc())) {
                    helper.setVisible(R.id.tv_conditiondescription, false);
                } else {
                    helper.addOnClickListener(R.id.tv_conditiondescription);
                    helper.setVisible(R.id.tv_conditiondescription, true);
                }
            } else {
                helper.setVisible(R.id.tv_conditiondescription, false);
            }
            helper.setVisible(R.id.registeredfee_info, false);
        }
    }


}
