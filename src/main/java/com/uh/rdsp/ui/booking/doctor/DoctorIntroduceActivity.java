/*
 * Shows one doctor's profile. init reads the id from the id extra and finds the six text views and
 * the head image, then loadDoctorInfo requests the doctor record by that id. The request runs on
 * an IO thread and its result comes back on the main thread. There the JSON is mapped to
 * DoctorDetaileResult and copied into the views, while a failure only shows a toast.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.bookingbean.DoctorDetaileResult;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 界面描述：显示 医生的详细信息
 */

public class DoctorIntroduceActivity extends BaseActivity {
    private static final String TAG = DoctorIntroduceActivity.class.getSimpleName();
    private String doctorId;
    private TextView tvDoctorName;
    private TextView tvDoctorRank;
    private TextView tvIntroduce;
    private TextView tvGoodAt;
    private TextView tvHospital;
    private TextView tvDepartment;
    private CircleImageView ivHead;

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
        // Callers must put the id under the key id. The views are looked up before loadDoctorInfo
        // because the response callback writes into them.
        doctorId = getIntent().getStringExtra("id");
        tvGoodAt = (TextView) findViewById(R.id.goodat);
        tvIntroduce = (TextView) findViewById(R.id.introduce);
        tvDepartment = (TextView) findViewById(R.id.docIntroDepartment);
        tvHospital = (TextView) findViewById(R.id.docIntroHositalp);
        tvDoctorName = (TextView) findViewById(R.id.doctor);
        tvDoctorRank = (TextView) findViewById(R.id.docrank);
        ivHead = (CircleImageView) findViewById(R.id.head);
        loadDoctorInfo();
    }

    /**
     * Closes this screen.
     */
    public void cancleClick(View view) {
        finish();
    }

    private void loadDoctorInfo() {
        // Nothing is requested when this check reports no connection, so the screen keeps its
        // layout defaults.
        if (isNetConnectedWithHint()) {
            // The request body is built from doctorId alone.
            String s_body1 = JSONObjectUtil.BookIngDoctorFormBodyJson_From_id(doctorId);

            AgentClient.createService(InterfaceService.class)
                    .queryForDoctorById(s_body1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(DoctorIntroduceActivity.this) {
                        @Override
                        public void onSuccess(JsonObject response) {
                            DoctorDetaileResult doctorDetaile = new Gson().fromJson(response, DoctorDetaileResult.class);
                            DebugLog.debug(TAG, doctorDetaile.getCode() + "");

                            tvGoodAt.setText(doctorDetaile.getResult().getSkill());
                            tvIntroduce.setText(doctorDetaile.getResult().getDoctorresume());
                            tvHospital.setText(doctorDetaile.getResult().getHospitalname());
                            tvDepartment.setText(doctorDetaile.getResult().getDeptname());
                            tvDoctorName.setText(doctorDetaile.getResult().getDoctorname());
                            tvDoctorRank.setText(doctorDetaile.getResult().getDoctorrank());
                            // An empty or missing picture URL skips the image load, leaving ivHead
                            // with whatever image the layout gave it.
                            if(!TextUtils.isEmpty(doctorDetaile.getResult().getPictureurl())){
                                ImageLoader.getInstance().displayImage(doctorDetaile.getResult().getPictureurl(),ivHead);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // Only the message is shown; the text views keep their previous
                            // contents.
                            UIUtil.showToast(DoctorIntroduceActivity.this.activity, message);
                        }
                    });
        }
    }
}
