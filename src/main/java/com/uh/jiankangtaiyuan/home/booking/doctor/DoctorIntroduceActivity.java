/*
 * Shows one doctor's profile. init reads the doctor id from the "id" intent extra, binds the seven
 * views and immediately requests that doctor's detail. On code "1" the response fills in skill,
 * resume, hospital, department, name and rank, and loads the head image when a picture URL is
 * present. Any other code is mapped to a failure body, whose message is shown as a toast.
 * cancleClick closes the page.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.bookingbean.DoctorDetaileResult;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.CircleImageView;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 医生简介页面
 */

public class DoctorIntroduceActivity extends BaseActivity {
    private static final String TAG = DoctorIntroduceActivity.class.getSimpleName();

    private CircleImageView headImageView;// 头像
    private TextView doctorNameView;// 姓名
    private TextView doctorRankView;// 职称
    private TextView departmentView;// 科室
    private TextView hospitalView;// 医院
    private TextView introduceView;// 医生简介
    private TextView goodAtView;// 所擅长

    private String doctorId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctorintroduce);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Null when the extra is absent; the id is passed into the request body without a check.
        doctorId = getIntent().getStringExtra("id");
        goodAtView = (TextView) findViewById(R.id.goodat);
        introduceView = (TextView) findViewById(R.id.introduce);
        departmentView = (TextView) findViewById(R.id.docIntroDepartment);
        hospitalView = (TextView) findViewById(R.id.docIntroHositalp);
        doctorNameView = (TextView) findViewById(R.id.doctor);
        doctorRankView = (TextView) findViewById(R.id.docrank);
        headImageView = (CircleImageView) findViewById(R.id.head);
        loadDoctorDetail();
    }


    public void cancleClick(View view) {
        finish();
    }

    /*
     * 获取医生详细信息
     */
    private void loadDoctorDetail() {
        // Without a network connection no request is made and the views keep their layout
        // defaults.
        if (isNetConnectedWithHint()) {
            stop();
            // 重写AbsBaseTask方法
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.BookIngDoctorFormBodyJson_From_id(doctorId),
                    "https://health-booking.example/health/app/doctorwork/queryForDoctorById", false) {
                @Override
                protected void onResponse(String jsonData) throws Exception {
                    // The code read from the raw JSON decides which bean type the same text is
                    // mapped to below.
                    JSONObject meg =  (JSONObject) new JSONTokener(jsonData).nextValue();
                    String resultCode = meg.getString("code");
                    DebugLog.debug(TAG, resultCode);

                    // On Android, JSONObject.getString converts a numeric code to its text, so a
                    // JSON code of 1 or "1" both match.
                    if (resultCode.equals("1")) {
                        Gson jsonToBean = new Gson();
                        DoctorDetaileResult doctorDetaileResult = jsonToBean.fromJson(jsonData, DoctorDetaileResult.class);

                        DebugLog.debug(TAG, doctorDetaileResult.getCode() + "");
                        // A missing result object throws NullPointerException here, and this
                        // method does not catch it.
                        goodAtView.setText(doctorDetaileResult.getResult().getSkill());
                        introduceView.setText(doctorDetaileResult.getResult().getDoctorresume());
                        hospitalView.setText(doctorDetaileResult.getResult().getHospitalname());
                        departmentView.setText(doctorDetaileResult.getResult().getDeptname());
                        doctorNameView.setText(doctorDetaileResult.getResult().getDoctorname());
                        doctorRankView.setText(doctorDetaileResult.getResult().getDoctorrank());

                        // Without a picture URL the image loader is not called, so the head view
                        // keeps whatever image the layout gives it.
                        if(!TextUtils.isEmpty(doctorDetaileResult.getResult().getPictureurl())){
                            ImageLoader.getInstance().displayImage(doctorDetaileResult.getResult().getPictureurl(), headImageView);
                        }

                    } else {// 返回结果有错误信息回调
                        // An error response is mapped from the same JSON text, and its msg field
                        // becomes the toast.
                        FailBody body = new Gson().fromJson(jsonData, FailBody.class);
                        UIUtil.showToast(activity, body.getMsg());
                    }
                }
            };
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        }
    }
}
