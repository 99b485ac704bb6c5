/*
 * Binds booking orders to list rows that show order details, fee, review state and several links.
 * getView inflates and caches child views through BookingShareViewHolder, then refills the fields
 * from the bean at that position. Taps open a barcode dialog on the Activity,
 * DiscussDoctorActivity with the whole bean, or ConditionDescriptionActivity with the illness
 * text. A delete callback can be stored with setCallBack and read back with getCallBack.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.BookingNoSharedMain;
import com.uh.jiankangtaiyuan.news.ConditionDescriptionActivity;
import com.uh.jiankangtaiyuan.news.DiscussDoctorActivity;
import com.uh.jiankangtaiyuan.util.DisplayUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;
import com.uh.jiankangtaiyuan.zxing.example.utils.generate.GenerateBitmapUtil;

import java.util.List;

@SuppressLint("InflateParams")
public class BookingShareAdapter1_5 extends BaseAdapter {

    ICallBack callBack;
    private List<BookingNoSharedMain.BookNoSharedListBean> bookingList;
    private Context context;
    private Activity activity;
    private LayoutInflater inflater;

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public BookingShareAdapter1_5(List<BookingNoSharedMain.BookNoSharedListBean> bookingList, Activity activity) {
        this.bookingList = bookingList;
        // Inflation, barcode sizing and Intents use the application context, while dialogs and
        // startActivity go through the Activity, which has a window and a task.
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
        return position;
    }

    /**
     * Rows are recycled, so listeners are reattached on every call to capture the current bean,
     * and views set visible or gone here are set again for each row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BookingShareViewHolder holder;
        if (convertView == null) {
            holder = new BookingShareViewHolder();
            convertView = inflater.inflate(R.layout.adapter_mynosharede, parent, false);
            holder.orderIdView = (TextView) convertView.findViewById(R.id.get_booking_order_id_tv);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.orderNoView = (TextView) convertView.findViewById(R.id.tv_no);
            holder.doctorView = (TextView) convertView.findViewById(R.id.tv_doctor);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hospital);
            holder.departmentView = (TextView) convertView.findViewById(R.id.tv_department);
            holder.yearView = (TextView) convertView.findViewById(R.id.tv_year);
            holder.conditionView = (TextView) convertView.findViewById(R.id.conditiondescription);
            holder.writeIconView = (ImageView) convertView.findViewById(R.id.iv_write);
            holder.stateView = (TextView) convertView.findViewById(R.id.iv_state);
            holder.feeView = (TextView) convertView.findViewById(R.id.registeredfee);
            holder.feeLayout = convertView.findViewById(R.id.tv5);
            convertView.setTag(holder);
        } else {
            holder = (BookingShareViewHolder) convertView.getTag();
        }
        final BookingNoSharedMain.BookNoSharedListBean bookShare = bookingList.get(position);
        // The barcode link shows only for an entry with non-empty barcode content; otherwise it is
        // hidden so a recycled listener cannot be tapped.
        if (bookShare != null && !TextUtils.isEmpty(bookShare.getBarCodeContent())) {
            ViewUtil.showView(holder.orderIdView);
            holder.orderIdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Generates the barcode bitmap on tap from the content and values converted by
                    // dp2Px_Int from 1, 50 and 0. It shows the hint text and keeps the dialog open
                    // on outside touches until it is confirmed.
                    new AlertDialog(activity).builder().setBarcode(GenerateBitmapUtil.createBarcode(context, bookShare.getBarCodeContent(), DisplayUtil.dp2Px_Int(1, context), DisplayUtil.dp2Px_Int(50, context), DisplayUtil.dp2Px_Int(0, context), false)).setMsg(bookShare.getBarCodeHint()).setPositiveButton(context.getString(R.string.confirm)).setCanceledOnTouchOutside(false).show();
                }
            });
        } else {
            ViewUtil.hideView(holder.orderIdView, true);
        }
        holder.nameView.setText(bookShare.getUsername());
        holder.orderNoView.setText(bookShare.getOrderid());
        holder.doctorView.setText(bookShare.getDoctorname());
        holder.hospitalView.setText(bookShare.getHospitalname());
        holder.departmentView.setText(bookShare.getDeptname());
        // Bpretime 0 appends two tabs and the period name to the visit date; any other value shows
        // the date alone.
        if (bookShare.getBpretime() == 0) {
            holder.yearView.setText(bookShare.getVisitdate() + "\t\t" + bookShare.getPeriodname());
        } else {
            holder.yearView.setText(bookShare.getVisitdate());
        }
        // The price text is always set, with the unit suffix attached directly; Paystatus below
        // decides whether it is visible.
        holder.feeView.setText(bookShare.getOrderprice() + "元");
        // Commentstate 0 shows the write icon that opens the review screen; 1 and 3 hide it and
        // show the state view instead.
        if (bookShare.getCommentstate() == 0) {
            holder.writeIconView.setVisibility(View.VISIBLE);
            holder.stateView.setVisibility(View.GONE);
        } else if (bookShare.getCommentstate() == 1) {
            holder.writeIconView.setVisibility(View.GONE);
            holder.stateView.setVisibility(View.VISIBLE);
        } else if (bookShare.getCommentstate() == 3) {
            holder.writeIconView.setVisibility(View.GONE);
            holder.stateView.setVisibility(View.VISIBLE);
        }
        // The condition link appears only when an illness description exists. Its listener is
        // attached below either way, but a GONE view cannot be tapped.
        if (TextUtils.isEmpty(bookShare.getIllnessdesc())) {
            holder.conditionView.setVisibility(View.GONE);
        } else {
            holder.conditionView.setVisibility(View.VISIBLE);
        }
        // Paystatus 1 shows the fee block and the price; 2 hides both.
        if (bookShare.getPaystatus() == 1) {
            ViewUtil.showView(holder.feeLayout);
            ViewUtil.showView(holder.feeView);
        } else if (bookShare.getPaystatus() == 2) {
            ViewUtil.hideView(holder.feeLayout, true);
            ViewUtil.hideView(holder.feeView, true);
        }
        holder.writeIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDoctorActivity.class);
                // The whole bean is stored in the Intent under the key BookOrderListBean1_5, which
                // compiles only because the bean type is Serializable or Parcelable.
                intent.putExtra("BookOrderListBean1_5", bookShare);
                activity.startActivity(intent);
            }
        });
        holder.conditionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ConditionDescriptionActivity.class);
                intent.putExtra("ConditionDescription", bookShare.getIllnessdesc());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    static class BookingShareViewHolder {
        private TextView orderIdView;
        private TextView nameView;
        private TextView orderNoView;
        private TextView doctorView;
        private TextView hospitalView;
        private TextView departmentView;
        private TextView feeView;
        private View feeLayout;
        private TextView conditionView;
        private TextView yearView;
        private TextView stateView;
        private ImageView writeIconView;
    }

    /**
     * Delete callback that receives only the row position.
     */
    public interface ICallBack {
        void delete(int position);
    }
}
