/*
 * Shows one booking's details from the OrderInfoBean passed in the launching Intent under the
 * "message" extra; a "message2" extra is read into FragmentMessage as well. init binds the views
 * by id, fills the fixed fields (patient, hospital, department, doctor, price, visit time), then
 * picks the summary text and status label from the order's type code.
 */
package com.uh.rdsp.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FragmentMessageListBean;
import com.uh.rdsp.bean.homebean.bookingbean.OrderInfoResultBean;

/**
 * 首页-预约详情
 *
 */
public class MessageOfOrderDetailActivity extends BaseActivity {

    public OrderInfoResultBean.OrderInfoBean orderInfoBean;
    public FragmentMessageListBean FragmentMessage;
    private TextView titleView, nameView, orderIdView, doctorNameView, hospitalNameView,
            deptView, visitTimeView, visitTime2View, priceView;
    private TextView statusView;
    private RelativeLayout patientLayout;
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
        patientLayout = (RelativeLayout) this.findViewById(R.id.jiuzhenrenlinear);
        // The "message" extra must be present, because every text below reads from orderInfoBean.
        orderInfoBean = (OrderInfoResultBean.OrderInfoBean) this.getIntent().getSerializableExtra("message");
        FragmentMessage = (FragmentMessageListBean) this.getIntent().getSerializableExtra("message2");
        nameView = (TextView) this.findViewById(R.id.name);
        orderIdView = (TextView) this.findViewById(R.id.orderid);
        doctorNameView = (TextView) this.findViewById(R.id.doctorname);
        hospitalNameView = (TextView) this.findViewById(R.id.hos_name);
        deptView = (TextView) this.findViewById(R.id.dep);
        visitTimeView = (TextView) this.findViewById(R.id.time);
        visitTime2View = (TextView) this.findViewById(R.id.time2);
        priceView = (TextView) this.findViewById(R.id.price);
        statusView = (TextView) this.findViewById(R.id.statue);
        nameView.setText(orderInfoBean.getUsername());
        titleView = (TextView) this.findViewById(R.id.base_title);
        titleView.setText("详情");

        hospitalNameView.setText(orderInfoBean.getHospitalname());
        deptView.setText(orderInfoBean.getDeptname());
        doctorNameView.setText(orderInfoBean.getDoctorname());
        // Price gets a 元 suffix, e.g. 10 becomes "10元".
        priceView.setText(orderInfoBean.getOrderprice()+"元");
        // Visit date and period name are joined with a single space.
        visitTimeView.setText(orderInfoBean.getVisitdate() + " " + orderInfoBean.getPeriodname());
        // Type codes: 1 booked (未就诊), 2 cancelled, 3 clinic stopped, 4 awaiting visit, 5 missed.
        // Any other code leaves the order text, second line and status as the layout defines them.
        if(orderInfoBean.getType() == 1) {
            orderIdView.setText("您已预约成功，预约号为" + orderInfoBean.getOrderid()+"，请按时就诊。");
            visitTime2View.setText("如需了解更多，您可以查看本院预约须知或前往就医指南了解该医院科室。");
            statusView.setText("未就诊");
        } else if(orderInfoBean.getType() == 2){
            orderIdView.setText("您的预约号" + orderInfoBean.getOrderid()+"的预约已经取消成功。");
            visitTime2View.setVisibility(View.GONE);
            statusView.setText("已取消");
        } else if(orderInfoBean.getType() == 3){
            // For type 3 the patient row is hidden and the order id is shown alone, with no
            // surrounding sentence.
            patientLayout.setVisibility(View.GONE);
            orderIdView.setText(orderInfoBean.getOrderid());
            visitTime2View.setVisibility(View.GONE);
            statusView.setText("已停诊");
        }  else if(orderInfoBean.getType() == 4){
            // Type 4 builds a full reminder sentence from visit date, period, hospital, department
            // and patient name.
            orderIdView.setText("您的预约号" + orderInfoBean.getOrderid()+"的预约单需要在"
                    + orderInfoBean.getVisitdate() + " " + orderInfoBean.getPeriodname()
                    + "前往" + orderInfoBean.getHospitalname() + orderInfoBean.getDeptname()
                    + "进行就诊，请就诊人" + orderInfoBean.getUsername() + "提前做好准备。");
            visitTime2View.setText("如需了解更多，您可以查看本院预约须知或前往就医指南了解该医院科室。");
            statusView.setText("待就诊");
        } else if(orderInfoBean.getType() == 5){
            orderIdView.setText("您的预约号" + orderInfoBean.getOrderid()+"的预约已爽约。");
            visitTime2View.setVisibility(View.GONE);
            statusView.setText("已爽约");
        }
    }
}
