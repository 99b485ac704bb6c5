/*
 * Shows the logged-in account's common patients, reloading them from the server on every resume,
 * and lets the user delete entries or open the add-patient screen. loadPatients posts the stored
 * user id. handleResponse then replaces the shared patients list that the adapter displays and
 * rewrites the remaining-quota text. The finally hook switches between the list and the watermark.
 * Deletes come in through the adapter callback to deletePatient, which removes the row locally on
 * success and recomputes the quota from the last loaded response. Delete tasks are kept in their
 * own list so they can be stopped separately from the load task.
 */
package com.uh.jiankangtaiyuan.mycenter.commperson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.CommDoctorBodyListBean;
import com.uh.rdsp.bean.FailBody;
import com.uh.jiankangtaiyuan.mycenter.adapter.CommDoctorAdapter_1_5;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用就诊人页面1_5
 */
public class CommonPatientActivity1_5 extends BaseActivity {
    // 提示文字
    private TextView commPatientText;
    //就诊人列表的返回消息主体
    private CommDoctorBodyListBean responseBean;
    /**
     * The title bar's right-arrow image is reused here as the add-patient button.
     */
    @BindView(R.id.base_right_arrow_iv)
    ImageView mIvAdd;
    @BindView(R.id.commdoctor_listview)
    MyListView listView;
    private CommDoctorAdapter_1_5 adapter;
    @BindView(R.id.activity_commdoctor1_5_watermark)
    TextView mWaterMark;
    // 存放就诊人的集合
    private final List<CommDoctorBodyListBean.ResultEntity> patients = new ArrayList<>();
    
    /**
     * Holds delete requests only, so stopping it leaves the load task kept in absBaseTask alone.
     */
    private List<BaseTask> baseTaskList = new ArrayList<>();

    public static Intent callIntent(Context context) {
        return new Intent(context, CommonPatientActivity1_5.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_commdoctor1_5);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle b) {
        setMyActTitle(getString(R.string.my_cyjzr));
        mIvAdd.setImageResource(R.drawable.addnewpatient_logo);
        commPatientText = (TextView) findViewById(R.id.commpatient_tv);
        findViewById(R.id.base_right_arrow_iv).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(AddCommPatientActivity20111126
                                .callIntent(CommonPatientActivity1_5.this.appContext));
                    }
                });

        // The adapter gets this exact list instance, so all later changes mutate it in place and
        // then call notifyDataSetChanged; assigning a new list would leave the adapter showing
        // stale rows.
        adapter = new CommDoctorAdapter_1_5(patients, this);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in init makes the list refresh after returning from the add
        // screen.
        loadPatients();
    }

    @Override
    public void setListener() {
        // Dereferences adapter, so it relies on init having created it first.
        adapter.setCallBack(new CommDoctorAdapter_1_5.ICallBack() {
            @Override
            public void delete(String userid, int position) {
                deletePatient(userid, position);
            }
        });
    }

    /**
     * 获取常用就诊人信息
     */
    private void loadPatients() {
        if (isNetConnectedWithHint()) {
            stop();
            absBaseTask = new AbsBaseTask(
                    this,
                    JSONObjectUtil
                            .CommonFormBodyJson(mSharedPrefUtil.getString(
                                    "userid", "0")),
                    "https://api.health-service.example/health/app/commonpeople/getCommonpeoplesByharsuserId", true) {

                @Override
                protected void onResponse(String str) throws Exception {
                    handleResponse(str);
                }

                @Override
                protected void doOnFinallyBlock() {
                    // The choice reads the adapter rather than the response, so a failed load
                    // keeps showing whatever rows were there before.
                    if (!adapter.isEmpty()) {
                        ViewUtil.showView(listView);
                        ViewUtil.hideView(mWaterMark, true);
                    } else {
                        ViewUtil.showView(mWaterMark);
                        ViewUtil.hideView(listView, true);
                    }
                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        }
    }

    private void handleResponse(String str) throws Exception {
        responseBean = new Gson().fromJson(str,
                CommDoctorBodyListBean.class);
        // Only code "1" counts as success; any other body is parsed again as FailBody and its
        // result text is toasted.
        if ("1".equals(responseBean.getCode())) {
            patients.clear();
            patients.addAll(responseBean.getResult());
            adapter.notifyDataSetChanged();
            // Remaining slots are allnum minus the current count, e.g. allnum 5 with 3 patients
            // shows "还可添加2位".
            commPatientText.setText("每个手机账号可添加" + responseBean.getAllnum()
                    + "位就诊人,还可添加"
                    + (responseBean.getAllnum() - patients.size()) + "位");
        } else {
            FailBody body = new Gson().fromJson(str, FailBody.class);
            UIUtil.showToast(this, body.getResult());
        }
    }

    /**
     * 删除常用就诊人
     */
    private void deletePatient(String userid, final int position) {
        if (isNetConnectedWithHint()) {
            stopBaseTask(baseTaskList);
            new AbsBaseTask(
                    activity,
                    JSONObjectUtil
                            .CommonDeleteFormBodyJson(userid),
                    "https://api.health-service.example/health/app/commonpeople/delete", true) {

                @Override
                protected void onResponse(String str) throws Exception {
                    FailBody body = new Gson().fromJson(str, FailBody.class);

                    if (("1").equals(body.getCode())) {
                        // position is the row index captured when delete was tapped; the row is
                        // removed locally instead of reloading the whole list.
                        patients.remove(position);
                        adapter.notifyDataSetChanged();
                        // Reuses allnum from the last load response, e.g. allnum 5 after dropping
                        // to 2 patients shows 3 remaining.
                        commPatientText.setText("每个手机账号可添加"
                                + responseBean.getAllnum()
                                + "位就诊人,还可添加"
                                + (responseBean.getAllnum() - patients.size())
                                + "位");
                        UIUtil.showToast(this.context, body.getResult());
                    } else {
                        UIUtil.showToast(this.context, body.getResult());
                    }
                }
            }.executeAndAddTaskList(true, true, baseTaskList);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delete requests are stopped before the activity is torn down.
        stopBaseTask(baseTaskList);
        super.onDestroy();
    }

}
