/*
 * Shows the details of one order-status message. init reads the order bean from the launching
 * intent and fills the patient, hospital, department, doctor, price and visit-time views. It then
 * uses the bean's type to choose the order sentence, the hint line and the status label. Types 1
 * to 5 each have their own wording and visibility, and any other type leaves those three views as
 * the layout defines them.
 */
package com.uh.jiankangtaiyuan.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FragmentMessageListBean;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.OrderInfoResultBean;

/**
 * @file 消息中心-订单状态变更详情页
 */
public class MessageOfOrderDetailActivity extends BaseActivity {
    private TextView tvName, tvOrderId, tvDoctorName, tvHospitalName, tvDepartment;
    private TextView tvTime, tvTime2, tvPrice, tvStatus;
    public OrderInfoResultBean.OrderInfoBean orderInfoBean;
    public FragmentMessageListBean FragmentMessage;
    private TextView tvTitle;
    private RelativeLayout llPatient;

    @Override
    protected void setContentView() {
        setContentView(R.layout.ordermessagedetail);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        llPatient = (RelativeLayout) findViewById(R.id.jiuzhenrenlinear);
        // Every view below reads this bean, so init needs the "message" extra to be present; no
        // view below reads the bean stored from "message2".
        orderInfoBean = (OrderInfoResultBean.OrderInfoBean) getIntent().getSerializableExtra("message");
        FragmentMessage = (FragmentMessageListBean) getIntent().getSerializableExtra("message2");
        tvName = (TextView) findViewById(R.id.name);
        tvOrderId = (TextView) findViewById(R.id.orderid);
        tvDoctorName = (TextView) findViewById(R.id.doctorname);
        tvHospitalName = (TextView) findViewById(R.id.hos_name);
        tvDepartment = (TextView) findViewById(R.id.dep);
        tvTime = (TextView) findViewById(R.id.time);
        tvTime2 = (TextView) findViewById(R.id.time2);
        tvPrice = (TextView) findViewById(R.id.price);
        tvStatus = (TextView) findViewById(R.id.statue);

        tvName.setText(orderInfoBean.getUsername());
        tvTitle = ((TextView) findViewById(R.id.base_title));
        tvTitle.setText("详情");

        tvHospitalName.setText(orderInfoBean.getHospitalname());
        tvDepartment.setText(orderInfoBean.getDeptname());
        tvDoctorName.setText(orderInfoBean.getDoctorname());
        // Both lines are built by plain concatenation: a price of 10 shows as "10元", and the time
        // is the visit date and the period name joined by one space.
        tvPrice.setText(orderInfoBean.getOrderprice() + "元");
        tvTime.setText(orderInfoBean.getVisitdate() + " " + orderInfoBean.getPeriodname());
        // The type picks the status label: 1 not yet visited, 2 cancelled, 3 clinic stopped, 4
        // awaiting visit, 5 missed. Types 2, 3 and 5 also hide the hint line.
        if (orderInfoBean.getType() == 1) {
            tvOrderId.setText("您已预约成功，预约号为" + orderInfoBean.getOrderid() + "，请按时就诊。");
            tvTime2.setText("如需了解更多，您可以查看本院预约须知或前往就医指南了解该医院科室。");
            tvStatus.setText("未就诊");
        } else if (orderInfoBean.getType() == 2) {
            tvOrderId.setText("您的预约号" + orderInfoBean.getOrderid() + "的预约已经取消成功。");
            tvTime2.setVisibility(View.GONE);
            tvStatus.setText("已取消");
        } else if (orderInfoBean.getType() == 3) {
            // Only type 3 hides the patient row and shows the bare order id with no sentence
            // around it.
            llPatient.setVisibility(View.GONE);
            tvOrderId.setText(orderInfoBean.getOrderid());
            tvTime2.setVisibility(View.GONE);
            tvStatus.setText("已停诊");
        } else if (orderInfoBean.getType() == 4) {
            // The type 4 reminder repeats the date, period, hospital, department and patient name
            // inside one sentence, using the same getters as the header views.
            tvOrderId.setText("您的预约号" + orderInfoBean.getOrderid() + "的预约单需要在" + orderInfoBean.getVisitdate() + " "
                    + orderInfoBean.getPeriodname() + "前往" + orderInfoBean.getHospitalname() + orderInfoBean.getDeptname() + "进行就诊，请就诊人" + orderInfoBean.getUsername() + "提前做好准备。");
            tvTime2.setText("如需了解更多，您可以查看本院预约须知或前往就医指南了解该医院科室。");
            tvStatus.setText("待就诊");
        } else if (orderInfoBean.getType() == 5) {
            tvOrderId.setText("您的预约号" + orderInfoBean.getOrderid() + "的预约已爽约。");
            tvTime2.setVisibility(View.GONE);
            tvStatus.setText("已爽约");
        }

    }
}
