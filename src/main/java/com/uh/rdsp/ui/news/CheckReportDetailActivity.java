/*
 * Shows the detail of one report notice. A caller builds the launch Intent with getIntent(context,
 * orderid, type), and init reads the order id and type back. Only when the type equals
 * INSPECTION_REPORT ("11") does it request the detail from the server. The JSON reply is mapped
 * with Gson to CheckReportDetailBean, and its result fields are copied into the text views on the
 * main thread. The type string also picks the order-number label and which of the two layouts is
 * shown. Types "12" and "13" send no request, so their fields stay at the layout defaults.
 */
package com.uh.rdsp.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.news.CheckReportDetailBean;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*检查报告详情页*/
public class CheckReportDetailActivity extends BaseActivity {

    /**
     * Filled only in onSuccess of loadReportDetail; until that reply arrives they show whatever
     * the layout defines.
     */
    @BindView(R.id.activity_check_report_detail_name)
    TextView nameTv;
    @BindView(R.id.activity_check_report_detail_orderid)
    TextView orderidTv;
    @BindView(R.id.activity_check_report_detail_specimen_type)
    TextView specimenTypeTv;
    @BindView(R.id.activity_check_report_detail_doctor)
    TextView doctorName;
    @BindView(R.id.activity_check_report_detail_time)
    TextView time;
    @BindView(R.id.activity_check_report_detail_hospital)
    TextView hospital;
    @BindView(R.id.activity_check_report_detail_dept)
    TextView dept;
    /**
     * Only one of these two layouts is shown: the inspection one for type "11", the prescription
     * one for type "13".
     */
    @BindView(R.id.prescription_records_layout)
    RelativeLayout mPrescriptionRecordsLayout;
    @BindView(R.id.inspection_report_layout)
    RelativeLayout mInspectionReportLayout;
    /**
     * Both come from the launching Intent in init; reportType is read again inside the network
     * callback to choose labels and layouts.
     */
    private String orderId;
    private String reportType;
    /**
     * Keys shared by getIntent, which writes the extras, and init, which reads them; changing one
     * without the other makes both fields null.
     */
    public static final String INTENT_KEY_ORDERID = "orderid";
    public static final String INTENT_KEY_TYPE = "type";

    /**
     * A static overload with a different signature from the instance getIntent() used in init. The
     * type should be one of the string codes in CheckReportNoticeActivity, for example "11".
     */
    public static Intent getIntent(Context context, String orderid,String type) {
        Intent intent = new Intent(context, CheckReportDetailActivity.class);
        intent.putExtra(INTENT_KEY_ORDERID, orderid);
        intent.putExtra(INTENT_KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_check_report_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.messagedetail));
        // If the extra is missing these are null, and because each comparison below calls equals
        // on the constant, a null type simply matches no branch.
        orderId = getIntent().getStringExtra(INTENT_KEY_ORDERID);
        reportType = getIntent().getStringExtra(INTENT_KEY_TYPE);

        //根据传入的类型判断是哪种详情 Type=11化验预约通知  Type=12检查预约通知Type=13处方
        if(CheckReportNoticeActivity.INSPECTION_REPORT.equals(reportType)) {//化验预约
            // Only the inspection type triggers a request; the prescription branch is empty, so
            // that screen stays unfilled.
            loadReportDetail();
        } else if(CheckReportNoticeActivity.PRESCRIPTION_RECORDS.equals(reportType)){//处方
        }
    }

    /**
     * 加载详情
     */
    private void loadReportDetail(){
        // The request body carries only the order id; the type is not sent.
        String formBody = JSONObjectUtil.CheckReportFormBody(orderId);
        // compose(bindToLifecycle()) ties the subscription to this activity's lifecycle. The
        // request runs on the io scheduler, and results are delivered on the main thread because
        // the callbacks write to views.
        AgentClient.createService(InterfaceService.class).queryInspectionReportTById(formBody)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {

                    @Override
                    public void onSuccess(JsonObject t) {
                        // Each call uses a fresh Gson; the reply must match CheckReportDetailBean,
                        // whose getResult supplies every field shown below.
                        CheckReportDetailBean bean = new Gson().fromJson(t, CheckReportDetailBean.class);
                        CheckReportDetailBean.ResultBean resultBean = bean.getResult();
                        nameTv.setText(resultBean.getName());
                        //预约申请号
                        if(CheckReportNoticeActivity.INSPECTION_REPORT.equals(reportType)) {//化验预约
                            // The label is the hospital name followed by a format string that
                            // embeds the apply number; the type chooses which of three format
                            // strings is used.
                            orderidTv.setText(resultBean.getHospitalname()+getString(R.string.checkreportdetaildctivity_inspection__orderid,resultBean.getApplyno()));
                        } else if (CheckReportNoticeActivity.CHECK_REPORT.equals(reportType)) {//检验预约
                            orderidTv.setText(resultBean.getHospitalname()+getString(R.string.checkreportdetaildctivity_check_orderid,resultBean.getApplyno()));
                        } else if(CheckReportNoticeActivity.PRESCRIPTION_RECORDS.equals(reportType)){//处方
                            orderidTv.setText(resultBean.getHospitalname()+getString(R.string.checkreportdetaildctivity_prescription__orderid,resultBean.getApplyno()));
                        }
                        specimenTypeTv.setText(resultBean.getTestsample());
                        doctorName.setText(resultBean.getKdr());
                        // kdsj is passed through TimeUtil.formTime4 before display instead of
                        // being shown raw.
                        time.setText(TimeUtil.formTime4(resultBean.getKdsj()));
                        hospital.setText(resultBean.getHospitalname());
                        dept.setText(resultBean.getSectionoffice());
                        //根据type判断是化验预约还是处方记录
                        if(CheckReportNoticeActivity.INSPECTION_REPORT.equals(reportType)) {//化验预约
                            // The type check repeats here because the layout swap is independent
                            // of the label choice above.
                            ViewUtil.showView(mInspectionReportLayout);
                            ViewUtil.hideView(mPrescriptionRecordsLayout, true);
                        } else if(CheckReportNoticeActivity.PRESCRIPTION_RECORDS.equals(reportType)){//处方
                            ViewUtil.showView(mPrescriptionRecordsLayout);
                            ViewUtil.hideView(mInspectionReportLayout, true);
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // Errors only show a toast using the application context; the fields keep
                        // their previous text.
                        UIUtil.showToast(appContext, msg);
                    }
                });
    }
}
