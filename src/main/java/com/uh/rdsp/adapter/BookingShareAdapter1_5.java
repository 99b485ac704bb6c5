/*
 * Binds booking orders to rows of adapter_mynosharede in a single chained call, since each
 * BaseViewHolder setter returns the holder. Visibility of the comment icons, pay-state label, fee
 * and description link comes from the order's commentstate, paystate, paystatus and illnessdesc
 * fields. The write icon, the description and the barcode link are registered as child clicks for
 * the hosting screen.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.util.PayStateUtil;

public class BookingShareAdapter1_5 extends BaseQuickAdapter<BookingOrder, BaseViewHolder> {

    private Context context;

    public BookingShareAdapter1_5(Context context) {
        super(R.layout.adapter_mynosharede);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookingOrder order) {
        // The barcode link is shown and clickable only when the order is non-null and has barcode
        // content.
        if (order != null && !TextUtils.isEmpty(order.getBarCodeContent())) {
            helper.setVisible(R.id.get_booking_order_id_tv, true).addOnClickListener(R.id.get_booking_order_id_tv);
        } else {
            helper.setVisible(R.id.get_booking_order_id_tv, false);
        }
        // A commentstate of 1 or 3 shows iv_state and hides iv_write; any other value does the
        // reverse, so exactly one of the two is visible. The pay-state label is visible only for
        // paystate 3, but its text and color are set for every order. tv5 and the fee show only
        // when paystatus is 1.
        helper.setText(R.id.tv_name, order.getUsername())
                .setText(R.id.tv_no, order.getOrderid())
                .setText(R.id.tv_doctor, order.getDoctorname())
                .setText(R.id.tv_hospital, order.getHospitalname())
                .setText(R.id.tv_department, order.getDeptname())
                .setText(R.id.tv_year, order.getBpretime() == 0 ? order.getVisitdate() + "\t\t" + order.getPeriodname() : order.getVisitdate())
                .setText(R.id.registeredfee, order.getOrderprice() + "元")
                .setVisible(R.id.iv_write, order.getCommentstate() == 1 || order.getCommentstate() == 3 ? false : true)
                .setVisible(R.id.iv_state, order.getCommentstate() == 1 || order.getCommentstate() == 3 ? true : false)
                .setVisible(R.id.conditiondescription, !TextUtils.isEmpty(order.getIllnessdesc()))
                .setVisible(R.id.tv_paystate, order.getPaystate() == 3 ? true : false)
                .setVisible(R.id.registeredfee_info, false)
                .setVisible(R.id.tv5, order.getPaystatus() == 1 ? true : false)
                .setVisible(R.id.registeredfee, order.getPaystatus() == 1 ? true : false)
                .setText(R.id.tv_paystate, PayStateUtil.getState(order.getPaystate(), context))
                .setBackgroundColor(R.id.tv_paystate, ContextCompat.getColor(context, PayStateUtil.getStateColor(order.getPaystate())))
                .addOnClickListener(R.id.iv_write)
                .addOnClickListener(R.id.conditiondescription);
    }


}
