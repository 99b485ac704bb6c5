/*
 * Fills a booking result screen from plain strings. setup logs every argument, then writes the
 * values into views found through the window's decor view and wires the notice link. The class
 * holds no state, and each helper looks its views up again by id, so the window's content must
 * already contain these ids before setup is called. Empty values get a placeholder string. The
 * price row is shown or hidden from payStatus, and the serial number row from regid.
 */
package com.uh.rdsp.ui.booking.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.ui.pay.BookingNoticeActivity;
import com.uh.rdsp.util.ViewUtil;

/**
 * Static helpers only; nothing is kept between calls, so setup can run again with new values on
 * the same window.
 */
public class BookingOrderResultManager {

    /**
     * Binds the text first, then the serial number row, then the click on the notice link;
     * noticeId is used only by that click.
     */
    public static void setup(@NonNull Window window, String noticeId, String userName, String time, String doctorName, String hospitalName, String departmentName, String orderPrice, String payStatus, String regid) {

        // Every value is logged at verbose level, empty ones included, before any view is touched.
        MyLogger.showLogWithLineNum(Log.VERBOSE, "===================== BookingOrderResultManager setup =====================");
        MyLogger.showLogWithLineNum(Log.VERBOSE, "userName = " + userName);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "time = " + time);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "doctorName = " + doctorName);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "hospitalName = " + hospitalName);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "departmantName = " + departmentName);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "orderPrice = " + orderPrice);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "payStatus = " + payStatus);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "regid = " + regid);

        // 各种控件实体
        bindResultViews(window, userName, time, doctorName, hospitalName, departmentName, orderPrice, payStatus);
        bindSerialNumber(window, regid);


        bindMustKnowClick(window, noticeId);
    }

    private static void bindResultViews(@NonNull Window window, String userName, String time, String doctorName, String hospitalName, String departmentName, String orderPrice, String payStatus) {

        // The views come from the decor view, so any window whose content has these ids works, and
        // the window's own context supplies the placeholder string.
        View decorView = window.getDecorView();
        Context context = window.getContext();

        TextView tvUserName = decorView.findViewById(R.id.booking_order_result_username);
        TextView tvTime = decorView.findViewById(R.id.booking_order_result_time);
        TextView tvDoctorName = decorView.findViewById(R.id.booking_order_result_doctorname);
        TextView tvHospitalName = decorView.findViewById(R.id.booking_order_result_hosname);
        TextView tvDepartName = decorView.findViewById(R.id.booking_order_result_dename);
        TextView tvOrderPrice = decorView.findViewById(R.id.booking_order_result_price);
        View price_layout = decorView.findViewById(R.id.booking_order_result_price_layout);

        // TextUtils.isEmpty is true for both null and "", so either one shows the temporary_no_msg
        // string instead of a blank field; the five fields below follow the same rule.
        if (!TextUtils.isEmpty(userName)) {
            tvUserName.setText(userName);
        } else {
            tvUserName.setText(context.getString(R.string.temporary_no_msg));
        }
        if (!TextUtils.isEmpty(time)) {
            tvTime.setText(time);
        } else {
            tvTime.setText(context.getString(R.string.temporary_no_msg));
        }
        if (!TextUtils.isEmpty(doctorName)) {
            tvDoctorName.setText(doctorName);
        } else {
            tvDoctorName.setText(context.getString(R.string.temporary_no_msg));
        }
        if (!TextUtils.isEmpty(hospitalName)) {
            tvHospitalName.setText(hospitalName);
        } else {
            tvHospitalName.setText(context.getString(R.string.temporary_no_msg));
        }
        if (!TextUtils.isEmpty(departmentName)) {
            tvDepartName.setText(departmentName);
        } else {
            tvDepartName.setText(context.getString(R.string.temporary_no_msg));
        }
        if (!TextUtils.isEmpty(orderPrice)) {
            tvOrderPrice.setText(orderPrice);
        } else {
            tvOrderPrice.setText(context.getString(R.string.temporary_no_msg));
        }

        // payStatus "1" shows the price row and "2" hides it; any other value, null included,
        // leaves the row as the layout or an earlier call left it.
        if ("1".equals(payStatus)) {
            ViewUtil.showView(price_layout);
        } else if ("2".equals(payStatus)) {
            ViewUtil.hideView(price_layout, true);
        }
    }

    /**
     * 挂号序号: only shown when the order has one.
     */
    private static void bindSerialNumber(@NonNull Window window, String regid) {
        View decorView = window.getDecorView();
        View serialNumberLayout = decorView.findViewById(R.id.booking_order_result_serial_number_layout);
        // Example: regid "A12" fills the number and shows the row; null or "" hides the row and
        // leaves the old text untouched.
        if (!TextUtils.isEmpty(regid)) {
            ((TextView) decorView.findViewById(R.id.booking_order_result_serial_number)).setText(regid);
            ViewUtil.showView(serialNumberLayout);
        } else {
            ViewUtil.hideView(serialNumberLayout, true);
        }
    }

    /**
     * The listener captures noticeId and the window's context, and it opens the notice screen with
     * noticeId as given, even when it is null or empty.
     */
    private static void bindMustKnowClick(Window window, final String noticeId) {

        View decorView = window.getDecorView();
        final Context context = window.getContext();
        View bookingMustKnowTv = decorView.findViewById(R.id.booking_order_result_booking_must_know);
        // Setting a listener replaces any earlier one, so repeated setup calls don't stack
        // launches.
        bookingMustKnowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "bookingMustKnowTv click");

                // 跳转到就诊须知
                context.startActivity(BookingNoticeActivity.getIntent(context, noticeId));
            }
        });
    }
}
