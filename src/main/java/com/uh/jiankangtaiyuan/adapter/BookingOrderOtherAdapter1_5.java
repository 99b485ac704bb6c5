/*
 * Binds a list of booking orders to ListView rows, filling each recycled row from one order and
 * wiring its taps. getView inflates the row layout only when no view is passed in, caches the
 * child views in a ViewHolder stored as the view's tag, and then rewrites the fields from the
 * order at that position. The barcode link opens an AlertDialog built on the Activity. The
 * condition link starts ConditionDescriptionActivity with the order's illness text.
 * setStateBackground picks the status badge drawable, and since the list is held by reference,
 * callers that change it must call notifyDataSetChanged.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.BookingOrderMain1_5;
import com.uh.jiankangtaiyuan.news.ConditionDescriptionActivity;
import com.uh.jiankangtaiyuan.util.DisplayUtil;
import com.uh.jiankangtaiyuan.util.StateUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;
import com.uh.jiankangtaiyuan.zxing.example.utils.generate.GenerateBitmapUtil;

import java.util.List;

public class BookingOrderOtherAdapter1_5 extends BaseAdapter {

    /**
     * Shared with the caller, not copied; getCount and getView read it directly, so its size
     * bounds the positions the ListView asks for.
     */
    private final List<BookingOrderMain1_5.BookOrderListBean1_5> bookingList;

    private LayoutInflater inflater;

    /**
     * The application context serves inflation, strings, barcode sizing and Intent creation. The
     * Activity is kept for the dialog and for startActivity, because a dialog needs an Activity
     * window and starting an activity from an application context requires FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    private Activity activity;

    public BookingOrderOtherAdapter1_5(List<BookingOrderMain1_5.BookOrderListBean1_5> bookingList, Activity activity) {
        this.bookingList = bookingList;
        this.context = activity.getApplicationContext();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bookingList.size();
    }

    @Override
    public Object getItem(int position) {
        return bookingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a
        // particular order.
        return position;
    }

    /**
     * convertView is reused when given, so each branch below sets both the shown and the hidden
     * state of a view; otherwise a recycled row would keep values from an earlier order.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_fragmentbookingdetail1_5, parent, false);
            holder.orderIdView = (TextView) convertView.findViewById(R.id.get_booking_order_id_tv);
            holder.nameView = (TextView) convertView.findViewById(R.id.adapter_bookorder_name);
            holder.orderNoView = (TextView) convertView.findViewById(R.id.adapter_bookorder_no);
            holder.doctorView = (TextView) convertView.findViewById(R.id.adapter_bookorder_doctor);
            holder.registeredFeeLayout = (RelativeLayout) convertView.findViewById(R.id.layout_view_registeredfee);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.adapter_bookorder_hospital);
            holder.departmentView = (TextView) convertView.findViewById(R.id.adapter_bookorder_department);
            holder.yearView = (TextView) convertView.findViewById(R.id.adapter_bookorder_item_year);
            holder.conditionView = (TextView) convertView.findViewById(R.id.tv_conditiondescription);
            holder.deleteView = (TextView) convertView.findViewById(R.id.delete_booking_order_tv);
            holder.registeredFeeLabel = (TextView) convertView.findViewById(R.id.tv_registeredfee);
            holder.registeredFeeView = (TextView) convertView.findViewById(R.id.registeredfee);
            holder.yyDoctorView = (TextView) convertView.findViewById(R.id.yydoctor);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BookingOrderMain1_5.BookOrderListBean1_5 bookOrder = bookingList.get(position);
        if (bookOrder != null) {
            // Only orders with barcode content get the visible link; the others hide it, so a
            // listener left from a recycled row cannot be tapped.
            if (!TextUtils.isEmpty(bookOrder.getBarCodeContent())) {
                ViewUtil.showView(holder.orderIdView);
                holder.orderIdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The barcode bitmap is generated only on tap, from the content plus
                        // values converted by DisplayUtil.dp2Px_Int from 1, 50 and 0. It is shown
                        // with the order's hint text, and touching outside does not dismiss the
                        // dialog.
                        new AlertDialog(activity).builder().setBarcode(GenerateBitmapUtil.createBarcode(context,bookOrder.getBarCodeContent(), DisplayUtil.dp2Px_Int(1, context),DisplayUtil.dp2Px_Int(50, context),DisplayUtil.dp2Px_Int(0, context),false)).setMsg(bookOrder.getBarCodeHint()).setPositiveButton(context.getString(R.string.confirm)).setCanceledOnTouchOutside(false).show();
                    }
                });
            } else {
                ViewUtil.hideView(holder.orderIdView, true);
            }
            holder.nameView.setText(bookOrder.getUsername());
            holder.orderNoView.setText(bookOrder.getOrderid());
            holder.doctorView.setText(bookOrder.getDoctorname());
            holder.hospitalView.setText(bookOrder.getHospitalname());
            holder.departmentView.setText(bookOrder.getDeptname());
            // When Bpretime is 0, two tab characters and the period name follow the visit date;
            // any other value shows the visit date alone.
            if (bookOrder.getBpretime() == 0) {
                holder.yearView.setText(bookOrder.getVisitdate() + "\t\t" + bookOrder.getPeriodname());
            } else {
                holder.yearView.setText(bookOrder.getVisitdate());
            }
            // Paystatus 1 shows the fee label and the price with the unit suffix; any other value
            // hides both.
            if (bookOrder.getPaystatus() == 1) {
                ViewUtil.showView(holder.registeredFeeLabel);
                holder.registeredFeeView.setText(bookOrder.getOrderprice() + " 元");
                ViewUtil.showView(holder.registeredFeeView);
            } else {
                ViewUtil.hideView(holder.registeredFeeLabel, true);
                ViewUtil.hideView(holder.registeredFeeView, true);
            }
            //设置状态背景
            setStateBackground(bookOrder.getState(), bookOrder.getEndtreat(), holder.yyDoctorView);
            // The condition link is offered only for state 1 with a non-empty illness description.
            // In every other case it is set to GONE, so a listener left from an earlier row stays
            // unreachable.
            if (bookOrder.getState() == 1) {
                if (TextUtils.isEmpty(bookOrder.getIllnessdesc())) {
                    holder.conditionView.setVisibility(View.GONE);
                } else {
                    holder.conditionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ConditionDescriptionActivity.class);
                            intent.putExtra("ConditionDescription", bookOrder.getIllnessdesc());
                            activity.startActivity(intent);
                        }
                    });
                    holder.conditionView.setVisibility(View.VISIBLE);
                }

            } else {
                holder.conditionView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Starts from the stop drawable and then replaces it. endTreat 1 keeps the stop drawable
     * whatever the state; otherwise StateUtil.setStateBackGround maps the state to a drawable
     * resource id.
     */
    private void setStateBackground(int state, int endTreat, TextView stateView) {
        stateView.setBackgroundResource(R.drawable.bookorder_stop);
        if (endTreat == 1) {
            stateView.setBackgroundResource(R.drawable.bookorder_stop);
        } else {
            stateView.setBackgroundResource(StateUtil.setStateBackGround(state));
        }
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is inflated, not on every
     * bind.
     */
    static class ViewHolder {
        private TextView orderIdView;
        private TextView nameView;
        private TextView orderNoView;
        private TextView doctorView;
        private RelativeLayout registeredFeeLayout;
        private TextView hospitalView;
        private TextView departmentView;
        private TextView yearView;
        private TextView conditionView;
        private TextView deleteView;
        private TextView registeredFeeLabel;
        private TextView registeredFeeView;
        private TextView yyDoctorView;

    }

    /**
     * Callback for deleting the order at a given position, with optional extra arguments.
     */
    public interface ICallBack {
        void delete(int position, Object... objects);
    }

}
