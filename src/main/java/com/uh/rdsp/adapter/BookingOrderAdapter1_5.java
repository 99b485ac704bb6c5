/*
 * Binds one booking order per row of a BaseQuickAdapter list, choosing which labels, buttons and
 * hints appear from the order's numeric state, pay, treatment and date fields. convert fills the
 * text fields, attaches a barcode dialog when the order has barcode content, and builds the
 * days-until-visit line. It hands the fee-or-pay-state area to bindPayInfo and the illness
 * description link to bindConditionDescription. Clicks on the book button, the billing view and
 * the description are not handled here. They are registered with addOnClickListener, so the
 * adapter's item-child click listener receives them.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.util.DisplayUtil;
import com.uh.rdsp.util.PayStateUtil;
import com.uh.rdsp.util.SpannableUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.zxing.example.utils.generate.GenerateBitmapUtil;

public class BookingOrderAdapter1_5 extends BaseQuickAdapter<BookingOrder, BaseViewHolder> {

    private Context context;

    /**
     * Every row inflates adapter_mybookingorder. The context is kept for dialogs, strings and
     * colors.
     */
    public BookingOrderAdapter1_5(Context context) {
        super(R.layout.adapter_mybookingorder);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BookingOrder order) {
        // State 10 shows book_state in place of the order id row; any other state does the
        // reverse.
        if (order.getState() == 10) {
            helper.setVisible(R.id.book_state, true);
            helper.setVisible(R.id.ll_orderid, false);
        } else {
            helper.setVisible(R.id.book_state, false);
            helper.setVisible(R.id.ll_orderid, true);
        }

        helper.setText(R.id.tv_user, order.getUsername());
        helper.setText(R.id.tv_hospital, order.getHospitalname());
        helper.setText(R.id.tv_department, order.getDeptname());
        helper.setText(R.id.tv_doctor, order.getDoctorname());
        helper.setText(R.id.tv_num, order.getOrderid());
        helper.setText(R.id.registeredfee, order.getOrderprice() + "元");

        if (!TextUtils.isEmpty(order.getRegid())) {
            helper.setVisible(R.id.layout_serial_number, true);
            helper.setText(R.id.tv_serial_number, order.getRegid());
        }

        TextView getIdTv = helper.getView(R.id.get_booking_order_id_tv);
        TextView isEndTreat = helper.getView(R.id.tv_isendtreat);
        TextView distanceDay = helper.getView(R.id.distanceday);
        TextView conditionDescription = helper.getView(R.id.adapter_conditiondescription);
        TextView registeredfee_info = helper.getView(R.id.registeredfee_info);
        TextView goToPay = helper.getView(R.id.tv_billing);

        // With barcode content, the link is shown. A click opens a dialog with a barcode bitmap
        // drawn from that content, the barcode hint as its message, and one confirm button;
        // touching outside does not close it.
        if (!TextUtils.isEmpty(order.getBarCodeContent())) {
            ViewUtil.showView(getIdTv);
            getIdTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog(context).builder()
                            .setBarcode(GenerateBitmapUtil.createBarcode(context, order.getBarCodeContent(), DisplayUtil.dp2Px_Int(1, context), DisplayUtil.dp2Px_Int(50, context), DisplayUtil.dp2Px_Int(0, context), false))
                            .setMsg(order.getBarCodeHint())
                            .setPositiveButton(context.getString(R.string.confirm))
                            .setCanceledOnTouchOutside(false)
                            .show();
                }
            });
        } else {
            ViewUtil.hideView(getIdTv, true);
        }
        // A bpretime of 0 adds the period name after two tab characters; any other value shows
        // only the visit date.
        if (order.getBpretime() == 0) {
            helper.setText(R.id.tv_date, order.getVisitdate() + "\t\t" +
                    order.getPeriodname());
        } else {
            helper.setText(R.id.tv_date, order.getVisitdate());
        }
        // A null or non-numeric surplusdate throws NumberFormatException. It is caught, so
        // distanceDay keeps whatever text it already had.
        try {
            String surplusdate = order.getSurplusdate();
            if (Integer.valueOf(order.getSurplusdate()) != 0) {
                // The prefix is seven characters including its trailing space, so the span from 7
                // to 7 plus the digit count covers just the number. For surplusdate "12", style8
                // applies to characters 7 and 8.
                distanceDay.setText("距离就诊还有 " + surplusdate + " 天");
                // 高亮天数
                distanceDay.setText(SpannableUtil.setSpan(distanceDay.getText().toString(), 7, surplusdate.length() + 7, context,
                        R.style.style8), TextView.BufferType.SPANNABLE);
            } else {
                // For zero days the text is five characters long, so the yellow span from 0 to 5
                // colors the whole message.
                distanceDay.setText("请按时就诊");
                SpannableStringBuilder str = new SpannableStringBuilder(distanceDay.getText().toString());
                str.setSpan(new ForegroundColorSpan(context.getResources().
                        getColor(R.color.yellow)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                distanceDay.setText(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // An endtreat of 1 shows the ended label and hides the countdown and description.
        // Otherwise the countdown is shown and bindConditionDescription decides the description.
        if (order.getEndtreat() == 1) {
            ViewUtil.showView(isEndTreat);
            ViewUtil.hideView(distanceDay, true);
            ViewUtil.hideView(conditionDescription, true);
        } else {
            ViewUtil.hideView(isEndTreat, true);
            ViewUtil.showView(distanceDay);
            bindConditionDescription(order, conditionDescription);
        }
        ViewUtil.hideView(registeredfee_info, true);
        if (order.getPaystatus() == 2) {
            if (order.getPaystate() == 3 || order.getPaystate() == 11 || (order.getEndtreat() != 1 && order.getPaystate() == 1)) {
                ViewUtil.showView(registeredfee_info);
            }
            if (order.getOrdertype() == 0 && "0".equals(order.getSurplusdate())) {
                ViewUtil.hideView(registeredfee_info, true);
                if (order.getPaystate() == 3) {
                    ViewUtil.showView(registeredfee_info);
                }
            }
        }
        ViewUtil.hideView(registeredfee_info, true);

        bindPayInfo(helper, order);

        // The pay button is hidden when endtreat is 1, when paystatus is 1, or when ordertype is 0
        // with surplusdate "0". Otherwise a paystate of 1 labels it 去支付, 4 relabels it 重新支付, and
        // any other paystate hides it.
        if (order.getEndtreat() == 1 || order.getPaystatus() == 1 ||
                (order.getOrdertype() == 0 && "0".equals(order.getSurplusdate()))) {
            ViewUtil.hideView(goToPay, true);
        } else {
            if (order.getPaystate() == 1 || order.getPaystate() == 4) {
                goToPay.setText("去支付");
                if (order.getPaystate() == 4) {
                    goToPay.setText("重新支付");
                }
                ViewUtil.showView(goToPay);
            } else {
                ViewUtil.hideView(goToPay, true);
            }
        }

        TextView bookButton = helper.getView(R.id.adapter_bookorder_btn);
        // The book button shows only for states 0 and 10.
        if (order.getState() == 0 || order.getState() == 10) {
            ViewUtil.showView(bookButton);
        } else {
            ViewUtil.hideView(bookButton, true);
        }
        // All three ids are registered as child-click targets, so the adapter's
        // OnItemChildClickListener receives their clicks along with the row position.
        helper.addOnClickListener(R.id.adapter_bookorder_btn).
                addOnClickListener(R.id.tv_billing).
                addOnClickListener(R.id.adapter_conditiondescription);
        helper.setVisible(R.id.tv_billing, false);
    }

    /**
     * 绑定支付信息
     */
    private void bindPayInfo(BaseViewHolder helper, BookingOrder order) {
        // A paystatus of 1 shows the fee layout and hides the pay-state label. Any other value
        // hides the fee and shows the label, with its text and color set by bindPayState.
        View registeredfeeLayout = helper.getView(R.id.layout_view_registeredfee);
        TextView paystate = helper.getView(R.id.tv_paystate);
        if (order.getPaystatus() == 1) {
            ViewUtil.showView(registeredfeeLayout);
            ViewUtil.hideView(paystate, true);
        } else {
            ViewUtil.hideView(registeredfeeLayout, true);
            bindPayState(order.getPaystate(), paystate, order);
            ViewUtil.showView(paystate);
        }
    }

    /**
     * 绑定条件描述
     */
    private void bindConditionDescription(BookingOrder order, TextView conditiondescription) {
        // The description link shows only for states 0 and 10 when surplusdate is not "0". Its
        // text offers to view the illness description if one exists, or to add one if it is empty.
        if ((order.getState() == 0 || order.getState() == 10) && !"0".equals(order.getSurplusdate())) {
            if (!TextUtils.isEmpty(order.getIllnessdesc())) {
                conditiondescription.setText(context.getResources().getString(R.string.check_condition_description));
            } else {
                conditiondescription.setText(context.getResources().getString(R.string.add_condition_description));
            }
            ViewUtil.showView(conditiondescription);
        } else {
            ViewUtil.hideView(conditiondescription, true);
        }
    }


    /**
     * 绑定支付状态
     */
    private void bindPayState(int paystate, TextView tv, BookingOrder order) {
        // Both the label text and its background color are looked up from the paystate value
        // through PayStateUtil.
        tv.setText(PayStateUtil.getState(paystate, context));
        tv.setBackgroundColor(context.getResources().getColor(PayStateUtil.getStateColor(paystate)));
    }

}
