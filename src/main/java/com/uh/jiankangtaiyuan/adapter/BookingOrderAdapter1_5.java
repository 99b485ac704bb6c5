/*
 * Renders booking orders in a list, one row per BookOrderListBean1_5, binding the patient,
 * hospital, department, doctor, order number, visit date, fee and days-until-visit text from each
 * bean. Numeric status fields decide which views show. getEndtreat chooses between the finished
 * hint and the countdown with its condition-description link. getPaystatus decides the fee block,
 * and getState decides the action button. Taps go out through two optional listeners, ICallBack
 * for the button and ConditiondescriptionClick for the link, each given the row position. Tapping
 * the order id opens a barcode dialog when the bean carries barcode content.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.BookingOrderMain1_5;
import com.uh.jiankangtaiyuan.util.DisplayUtil;
import com.uh.jiankangtaiyuan.util.SpannableUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;
import com.uh.jiankangtaiyuan.zxing.example.utils.generate.GenerateBitmapUtil;

import java.util.List;

public class BookingOrderAdapter1_5 extends BaseAdapter {
    /**
     * 当前的App
     */
    private Context context;
    /**
     * The activity is kept next to the application context because AlertDialog is built from it,
     * while inflation and resource lookups use the application context.
     */
    private Activity activity;
    /**
     * 加载器
     */
    private LayoutInflater inflater;
    /**
     * 数据列表
     */
    private final List<BookingOrderMain1_5.BookOrderListBean1_5> orders;
    /**
     * 点击移除item监听接口
     */
    private ICallBack callBack;
    /**
     * Optional; while it is null, taps on the condition description do nothing.
     */
    private ConditiondescriptionClick conditionClickListener;

    /**
     * 构造方法
     *
     * @param orders  Item的数据
     * @param context 当前的Activity
     */
    public BookingOrderAdapter1_5(List<BookingOrderMain1_5.BookOrderListBean1_5> orders,
                                  Activity context) {
        // The field is final and holds the caller's list by reference, so new data reaches this
        // adapter only through changes to that same list.
        this.orders = orders;
        this.context = context.getApplicationContext();
        this.activity=context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public void setConditiondescriptionClick(ConditiondescriptionClick conditionClickListener) {
        this.conditionClickListener = conditionClickListener;
    }

    @Override
    public int getCount() {
        // orders must be non-null; a null list fails here rather than yielding zero rows.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A new row is inflated against the parent without attaching it, and its child views are
        // looked up once and cached in the tag.
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = inflater.inflate(R.layout.adapter_mybookingorder, parent, false);

            holder.orderIdView = (TextView) convertView.findViewById(R.id.get_booking_order_id_tv);
            holder.registeredFeeLayout = convertView.findViewById(R.id.layout_view_registeredfee);
            holder.bookButton = (TextView) convertView.findViewById(R.id.adapter_bookorder_btn);
            holder.userNameView = (TextView) convertView.findViewById(R.id.tv_user);
            holder.hospitalNameView = (TextView) convertView.findViewById(R.id.tv_hospital);
            holder.departmentNameView = (TextView) convertView.findViewById(R.id.tv_department);
            holder.doctorNameView = (TextView) convertView.findViewById(R.id.tv_doctor);
            holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.visitDateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.conditionDescView = (TextView) convertView.findViewById(R.id.adapter_conditiondescription);
            holder.registeredFeeView = (TextView) convertView.findViewById(R.id.registeredfee);
            holder.distanceDayView = (TextView) convertView.findViewById(R.id.distanceday);
            holder.endTreatView = (TextView) convertView.findViewById(R.id.tv_isendtreat);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        final BookingOrderMain1_5.BookOrderListBean1_5 order = orders.get(position);
        // A null entry skips every setter below, so that row keeps whatever a previous bind left
        // in it.
        if (order != null) {
            if (!TextUtils.isEmpty(order.getBarCodeContent())) {
                // The listener is replaced on each bind, so a recycled view opens the barcode of
                // its current order. The bitmap is built only when the view is tapped, with sizes
                // converted from dp for the screen density.
                holder.orderIdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(activity)
                                .builder()
                                .setBarcode(GenerateBitmapUtil.createBarcode(context,
                                        order.getBarCodeContent(),
                                        DisplayUtil.dp2Px_Int(1, context),
                                        DisplayUtil.dp2Px_Int(50, context), DisplayUtil.dp2Px_Int(0, context), false))
                                .setMsg(order.getBarCodeHint())
                                .setPositiveButton(
                                        context.getString(R.string.confirm))
                                .setCanceledOnTouchOutside(false)
                                .show();
                    }
                });
                ViewUtil.showView(holder.orderIdView);
            } else {
                ViewUtil.hideView(holder.orderIdView, true);
            }
            holder.userNameView.setText(order.getUsername());
            holder.hospitalNameView.setText(order.getHospitalname());
            holder.departmentNameView.setText(order.getDeptname());
            holder.doctorNameView.setText(order.getDoctorname());
            holder.orderNumView.setText(order.getOrderid());
            // When getBpretime() is 0, the period name follows the visit date after two tab
            // characters on the same line; any other value shows the date alone.
            if (order.getBpretime() == 0) {
                holder.visitDateView.setText(order.getVisitdate()+"\t\t"+order.getPeriodname());
            } else {
                holder.visitDateView.setText(order.getVisitdate());
            }
            // The yuan sign 元 is appended to the price, so a price of 10 shows as "10元".
            holder.registeredFeeView.setText(order.getOrderprice() + "元");
            String surplusdate = order.getSurplusdate();
            try {
                // A non-zero count builds "距离就诊还有 N 天" and styles the characters from 7 to 7 plus
                // the count's length with style8. The prefix and its trailing space are exactly
                // seven characters, so the span covers only the number; for "12" it runs from 7 to
                // 9.
                if (Integer.valueOf(order.getSurplusdate()) != 0) {
                    holder.distanceDayView.setText("距离就诊还有 " + surplusdate + " 天");
                    holder.distanceDayView.setText(
                            SpannableUtil.setSpan(holder.distanceDayView.getText().toString(), 7, surplusdate.length() + 7, context, R.style.style8),
                            TextView.BufferType.SPANNABLE);
                } else {
                    // A count of zero shows "请按时就诊", and the span from 0 to 5 colors all five
                    // characters yellow.
                    holder.distanceDayView.setText("请按时就诊");
                    SpannableStringBuilder style = new SpannableStringBuilder(holder.distanceDayView.getText().toString());
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow)),
                            0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.distanceDayView.setText(style);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // An endtreat of 1 swaps the countdown and the description link for the finished hint.
            // Any other value shows the countdown and lets updateConditionDescription decide
            // whether the link shows.
            if (order.getEndtreat() == 1) {
                ViewUtil.showView(holder.endTreatView);
                ViewUtil.hideView(holder.distanceDayView, true);
                ViewUtil.hideView(holder.conditionDescView, true);
            } else {
                ViewUtil.hideView(holder.endTreatView, true);
                ViewUtil.showView(holder.distanceDayView);
                updateConditionDescription(order, holder, position);
            }
            if (order.getPaystatus() == 2) {
                if (order.getPaystate() != 3 && order.getPaystate() != 11
                        && order.getEndtreat() != 1 && order.getPaystate() == 1) {
                }
                if (order.getOrdertype() == 0 && "0".equals(order.getSurplusdate()) && order.getPaystate() == 3) {
                }
            }
            // This runs for every order whatever its endtreat, so the fee block depends on
            // paystatus alone.
            updatePayLayout(holder, order);

            if (order.getEndtreat() != 1 && order.getPaystatus() != 1
                    && (order.getOrdertype() != 0 || !"0".equals(order.getSurplusdate()))
                    && (order.getPaystate() == 1 || order.getPaystate() == 4) && order.getPaystate() == 4) {
            }

            // Only a state of 0 shows the button. A tap reports the row position to callBack, and
            // nothing happens while no callback is set.
            if (order.getState() == 0) {
            /*如果该条目状态为可预约状态,则可以进行取消该预约操作*/
                holder.bookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.delete(position);
                        }
                    }
                });
                ViewUtil.showView(holder.bookButton);
            } else {
            /*如果不是可预约状态,则隐藏Button*/
                ViewUtil.hideView(holder.bookButton, true);
            }
        }
        return convertView;
    }

    /**
     * 更新是否显示缴费布局
     *
     * @param holder 当前显示的ViewHolder
     * @param order  当前显示数据
     */
    private void updatePayLayout(OrderViewHolder holder, BookingOrderMain1_5.BookOrderListBean1_5 order) {
        // A paystatus of 1 shows the fee block; every other value, including 2, hides it.
        if (order.getPaystatus() == 1) {
            ViewUtil.showView(holder.registeredFeeLayout);
        } else {
            ViewUtil.hideView(holder.registeredFeeLayout, true);
        }
    }

    /**
     * 更新病情描述栏
     */
    private void updateConditionDescription(BookingOrderMain1_5.BookOrderListBean1_5 order, OrderViewHolder holder,
                                            final int position) {

        // The link shows only for state 0 with a surplusdate other than "0". A null surplusdate
        // also passes, because "0".equals(null) is false.
        if (order.getState() == 0 && !"0".equals(order.getSurplusdate())) {
            // The label depends on whether the bean already has illness text: the check label if
            // it does, the add label if it is empty.
            if (!TextUtils.isEmpty(order.getIllnessdesc())) {
                holder.conditionDescView.setText(context.getResources().getString(R.string.check_condition_description));
            } else {
                holder.conditionDescView.setText(context.getResources().getString(R.string.add_condition_description));
            }
            // The position is captured at bind time and the listener is set anew on each bind, so
            // a recycled view reports its current row.
            holder.conditionDescView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (conditionClickListener != null) {
                        conditionClickListener.conditiondescriptionClick(position);
                    }
                }
            });
            ViewUtil.showView(holder.conditionDescView);
        } else {
            ViewUtil.hideView(holder.conditionDescView, true);
        }
    }

    /**
     * Item的View缓存
     */
    static class OrderViewHolder {
        /**
         * 预约号
         */
        TextView orderIdView;
        /**
         * 被预约人姓名
         */
        TextView userNameView;
        /**
         * 医院名
         */
        TextView hospitalNameView;
        /**
         * 科室
         */
        TextView departmentNameView;
        /**
         * 医生
         */
        TextView doctorNameView;
        /**
         * 订单号
         */
        TextView orderNumView;
        /**
         * 就诊时段
         */
        TextView visitDateView;
        /**
         * 挂号费
         */
        View registeredFeeLayout;
        /**
         * getView always fills this with the price, even when updatePayLayout hides
         * registeredFeeLayout.
         */
        TextView registeredFeeView;
        /**
         * 距离就诊天数
         */
        TextView distanceDayView;
        /**
         * 已结束就诊提示
         */
        TextView endTreatView;
        /**
         * 病情描述按钮
         */
        TextView conditionDescView;
        /**
         * 预约按钮图层
         */
        TextView bookButton;

        private OrderViewHolder() {}
    }

    /**
     * 点击更改数据接口
     */
    public interface ICallBack {
        /**
         * Receives the adapter position of the row whose button was tapped.
         */
        void delete(int position);
    }

    /**
     * 病情描述点击接口
     */
    public interface ConditiondescriptionClick {
        /**
         * Receives the adapter position of the row whose condition-description link was tapped.
         */
        void conditiondescriptionClick(int position);
    }
}
