/*
 * Shows the detail of one report, identified by an order id and a report type passed in the
 * launching Intent. getIntent builds that Intent, and init reads both extras back and, for a
 * lab-report type, starts one network request. The response is parsed with Gson, and on success
 * the header text views are filled. Depending on the type, one of the two detail layouts is shown
 * and the other hidden. The type field is read both in init and later inside the response
 * callback, so it must be set before any request is made.
 */
package com.uh.jiankangtaiyuan.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.news.CheckReportDetailBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;

/**
 * des:检查项目详情
 */
public class CheckReportDetailActivity extends BaseActivity {

    /**
     * Intent键—报告类型
     */
    public static final String INTENT_KEY_TYPE = "type";
    /**
     * Intent键—报告序号
     */
    public static final String INTENT_KEY_ORDERID = "orderid";
    /**
     * Both values come only from the launching Intent in init; either is null if the extra was not
     * supplied.
     */
    private String type,orderId;

    /**
     * 获取跳转此界面的Intent
     * @param context
     * @param orderId 报告单号
     * @param type 报告类型
     * @return
     */
    public static Intent getIntent(Context context,String orderId,String type){
        // The extra keys written here are the ones init reads back, so both sides must use the
        // same constants.
        Intent intent = new Intent(context, CheckReportDetailActivity.class);
        intent.putExtra(INTENT_KEY_ORDERID, orderId);
        intent.putExtra(INTENT_KEY_TYPE, type);
        return intent;
    }

    /**
     * These fields are filled by the companion ViewBinder, which looks up each id below; an id
     * missing from the layout makes binding fail.
     */
    @Bind(R.id.activity_check_report_detail_name)
    TextView nameTv;
    @Bind(R.id.activity_check_report_detail_orderid)
    TextView orderidTv;
    @Bind(R.id.activity_check_report_detail_specimen_type)
    TextView specimenTypeTv;
    @Bind(R.id.activity_check_report_detail_doctor)
    TextView doctorName;
    @Bind(R.id.activity_check_report_detail_time)
    TextView time;
    @Bind(R.id.activity_check_report_detail_hospital)
    TextView hospital;
    @Bind(R.id.activity_check_report_detail_dept)
    TextView dept;

    @Bind(R.id.inspection_report_layout)
    RelativeLayout mInspectionReportLayout;
    @Bind(R.id.prescription_records_layout)
    RelativeLayout mPrescriptionRecordsLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_check_report_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.messagedetail));
        orderId = getIntent().getStringExtra(INTENT_KEY_ORDERID);
        type = getIntent().getStringExtra(INTENT_KEY_TYPE);
        //报告类型 化验单：11  诊断单：12  处方笺：13
        if ("11".equals(type)){
            // Only type "11" starts a request; for any other type the views keep whatever the
            // layout defines.
            loadReportDetail();
        }else if ("13".equals(type)){

        }
    }

    /**
     * 载入报告详情
     */
    private void loadReportDetail(){
        // No request is made when the network check fails, so the views stay as laid out.
        if (isNetConnectedWithHint()){
            stop();
            // The request body is built from orderId alone; type is not sent and is only used
            // locally to format the reply.
            absBaseTask = new AbsBaseTask(appContext, JSONObjectUtil.CheckReportFormBody(orderId), "https://backend.example/health/app/harsUserinfo/queryInspectionReportTById", false) {
                @Override
                protected void onResponse(String result) throws Exception {
                    CheckReportDetailBean fmm = new Gson().fromJson(result, CheckReportDetailBean.class);
                    CheckReportDetailBean.ResultBean bean = fmm.getResult();
                    // Both a code of "1" and a non-null result are needed; otherwise the server's
                    // msg is shown as a toast and no view is changed.
                    if ("1".equals(fmm.getCode()) && bean != null) {
                        nameTv.setText(bean.getName());
                        if ("11".equals(type)){
                            // The order line is the hospital name followed by a type-specific
                            // template filled with the apply number; if type matches none of "11",
                            // "12" or "13", orderidTv keeps its layout text.
                            orderidTv.setText(bean.getHospitalname() + getString(R.string.checkreportdetaildctivity_inspection__orderid,bean.getApplyno()));
                        }else if ("12".equals(type)){
                            orderidTv.setText(bean.getHospitalname() + getString(R.string.checkreportdetaildctivity_check_orderid,bean.getApplyno()));
                        }else if ("13".equals(type)){
                            orderidTv.setText(bean.getHospitalname() + getString(R.string.checkreportdetaildctivity_prescription__orderid,bean.getApplyno()));
                        }
                        specimenTypeTv.setText(bean.getTestsample());
                        doctorName.setText(bean.getKdr());
                        // The raw kdsj value is passed through TimeUtil.formTime4 before display
                        // rather than shown as received.
                        time.setText(TimeUtil.formTime4(bean.getKdsj()));
                        hospital.setText(bean.getHospitalname());
                        dept.setText(bean.getSectionoffice());
                        // Exactly one of the two detail layouts is made visible for types "11" and
                        // "13"; for other types neither visibility is touched.
                        if ("11".equals(type)){
                            ViewUtil.showView(mInspectionReportLayout);
                            ViewUtil.hideView(mPrescriptionRecordsLayout, true);
                        }else if ("13".equals(type)){
                            ViewUtil.showView(mPrescriptionRecordsLayout);
                            ViewUtil.hideView(mInspectionReportLayout, true);
                        }
                    }else {
                        UIUtil.showToast(appContext, fmm.getMsg());
                    }
                }
            };
            // The task is added to the base class's absTaskList before it is executed.
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        }
    }
}
