/*
 * Shows a booking result after an appointment is made. init fills the order id, patient, visit
 * time, doctor, hospital and department from the BookResult extra, and the price from a separate
 * "price" extra. The click handlers open the condition-description editor, the hospital's booking
 * notes or the order list. The back, home and order-list paths close every activity in the app
 * instance's activity list, not just this screen.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.bean.bookingbean.BookResult;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.ui.booking.hospital.BookingNotesActivity;
import com.uh.rdsp.ui.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.ui.news.ConditionDescriptionEditActivity;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.TimeUtil;

import java.text.SimpleDateFormat;

/**
 * @file 预约详情
 */
public class BookOrderDetailActivity1_5 extends BaseActivity {
    private TextView tvOrderId;

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bookingdetail1_5);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The bean may be absent. In that case the detail views keep their layout text, but the
        // price line is still set.
        BookResult.BookResultBean bookinfo = (BookResult.BookResultBean) getIntent().getSerializableExtra("BookResult");
        tvOrderId = (TextView) findViewById(R.id.bookingdetaile_id);
        TextView tvName = (TextView) findViewById(R.id.username);
        TextView tvTime = (TextView) findViewById(R.id.time);
        TextView tvDoctorName = (TextView) findViewById(R.id.doctorname);
        TextView tvHosName = (TextView) findViewById(R.id.hosname);
        TextView tvDeName = (TextView) findViewById(R.id.dename);
        TextView tvPrice = (TextView) findViewById(R.id.price);

        if (bookinfo != null) {
            tvOrderId.setText(bookinfo.getOrderid());
            tvName.setText(bookinfo.getUsername());
            // When bpretime is 1, only the visit date is shown; otherwise the period name follows
            // the date after two tab characters.
            if (bookinfo.getBpretime() == 1) {
                tvTime.setText(bookinfo.getVisitdate());
            } else {
                tvTime.setText(bookinfo.getVisitdate() + "\t\t" + bookinfo.getPeriodname());
            }
            tvDoctorName.setText(bookinfo.getDoctorname());
            tvHosName.setText(bookinfo.getHospitalname());
            tvDeName.setText(bookinfo.getDeptname());
        }
        tvPrice.setText(getIntent().getStringExtra("price") + "元");

    }

    public void ConditionDescriptionClick(View view) {
        BookingOrder bean = new BookingOrder();
        // The order id is read back from the view that init filled, so this handler depends on
        // init having run with a non-null bean.
        bean.setOrderid(tvOrderId.getText().toString());
        // The day gap is measured between the date from getPeriodDate and the "workdate" stored in
        // shared preferences, both parsed as yyyy-MM-dd.
        String workdate = mSharedPrefUtil.getString("workdate", null);
        String time = TimeUtil.getPeriodDate('9', 0).toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int distance = 0;
        try {
            // Any failure here leaves distance at 0. This includes a missing "workdate", where
            // parse receives null, or text that does not match the pattern.
            distance = TimeUtil.getGapCount(format.parse(time), format.parse(workdate));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The gap is stored as text, for example a gap of 3 days becomes "3". The state is set to
        // 0 before the editor is opened in mode 1.
        bean.setSurplusdate(distance + "");
        bean.setState(0);

        startActivity(ConditionDescriptionEditActivity.callIntent(activity, 1, bean));

    }

    public void bookdetail_back(View view) {
        ActivityUtil.finishActivity(this.getAppInstance().getActivityList());
    }

    public void nitice(View view) {
        // The hospital id from the stored base data is passed to the notes screen under the key
        // "parentId".
        String parentId = BaseDataInfoUtil.getHospitalId(activity);
        Intent i = new Intent(activity, BookingNotesActivity.class);
        i.putExtra("parentId", parentId);
        startActivity(i);
    }

    /**
     * The order list is started before the activity list is closed, so the new screen is the one
     * left showing.
     */
    public void MyOrderClick(View view) {
        startActivity(MyBookingOrderActivity.class);
        ActivityUtil.finishActivity(this.getAppInstance().getActivityList());
    }

    public void homeClick(View view) {
        ActivityUtil.finishActivity(this.getAppInstance().getActivityList());
    }

    @Override
    public void onBackPressed() {
        ActivityUtil.finishActivity(this.getAppInstance().getActivityList());
    }
}
