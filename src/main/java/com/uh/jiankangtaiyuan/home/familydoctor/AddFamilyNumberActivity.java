/*
 * Lets the user add a family member by picking one of their saved patients from a server-loaded
 * sheet, choosing a relationship on a separate screen, and confirming a phone number with an SMS
 * code. Results come back through onActivityResult and the sheet's item callbacks, which store
 * userId and relationship in fields that submit later sends. A successful code request starts a
 * countdown that CountdownRunnable drives by re-posting itself on the code button until
 * resetSmsButton restores it. SMS request tasks are kept in baseTasks, so they are stopped before
 * each new send and when the activity is destroyed.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.CommDoctorBodyListBean;
import com.uh.rdsp.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.BasicBean;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.FamilyRelationshipBean;
import com.uh.jiankangtaiyuan.home.familydoctor.util.FamilyDoctorJSONObjectUtil;
import com.uh.jiankangtaiyuan.mycenter.commperson.AddCommPatientActivity20111126;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.uh.rdsp.ui.jkty.FamilyRelationshipActivity;

/**
 * 添加家庭成员页面
 */
public class AddFamilyNumberActivity extends FamilyDoctorUseCaseActivity {


    @BindView(R.id.activity_add_family_number_name)
    TextView mTvPatient;
    @BindView(R.id.activity_add_family_number_relationship)
    TextView mTvRelationship;
    @BindView(R.id.activity_add_family_number_phone)
    EditText mEtPhone;
    @BindView(R.id.activity_add_family_number_code_et)
    EditText mEtCode;
    @BindView(R.id.activity_add_family_number_code_tv)
    TextView mTvCode;

    // 所选择的常用就诊人列表
    private List<CommDoctorBodyListBean.ResultEntity> patients = new ArrayList<>();
    // 常用就诊人选择弹窗
    private ActionSheetDialog sheetDialog;
    // 所选择就诊人的ID
    private String userId;
    // 与就诊人的关系
    private String relationship;
    // 申请验证码倒计时
    private int countdownSeconds = 120;
    // 申请验证码倒计时
    private CountdownRunnable countdownRunnable = new CountdownRunnable();
    /**
     * Tracks the running SMS request tasks so sendSmsCode and onDestroy can stop them.
     */
    private List<BaseTask> baseTasks = new ArrayList<>();

    public static Intent callIntent(Context context) {
        return new Intent(context, AddFamilyNumberActivity.class);
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.activity_add_family_number_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_family_number);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Request code 1 is the add-patient screen and 2 the relationship screen; nothing is updated
     * unless the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            MyLogger.showLogWithLineNum(Log.DEBUG, "Intent data = " + data.toString());
        } else {
            MyLogger.showLogWithLineNum(Log.DEBUG, "Intent data = null");
        }
        // 只有返回成功才刷新数据
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 添加就诊人成功之后立即刷新数据
                    loadCommPatients();
                    break;
                case 2:
                    // 返回选择的家庭关系
                    if (data != null) {
                        // The key string must match the one under which the relationship screen
                        // stores its chosen item.
                        FamilyRelationshipBean.ResultBean resultBean = (FamilyRelationshipBean.ResultBean)
                                data.getSerializableExtra("com.uh.jiankangtaiyuan.home.familydoctor.AddFamilyNumberActivity" +
                                        "Relationship");
                        mTvRelationship.setText(resultBean.getKeyname());
                        relationship = resultBean.getKeyname();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any SMS request still tracked in baseTasks.
        stopBaseTask(baseTasks);
    }

    @OnClick(R.id.activity_add_family_number_name_layout)
    public void selectPatient() {
        loadCommPatients();
    }

    @OnClick(R.id.activity_add_family_number_relationship_layout)
    public void selectPatientRelationship() {
        Intent intent = FamilyRelationshipActivity.callIntent(activity);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.activity_add_family_number_code_tv)
    public void smsCodeClick(View view) {
        // The phone is checked for emptiness and then for mobile format; either failure toasts and
        // returns before any network call.
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneisnull), true);
            return;
        }
        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneiswrong), true);
            return;
        }
        if (isNetConnectedWithHint()) {
            sendSmsCode(JSONObjectUtil.RegistFromBodyJson(mEtPhone.getText().toString(), "2"));
        }
    }

    /**
     * Checks run in a fixed order (network, patient, relationship, phone empty, phone format,
     * code), and the first failure shows its toast and stops.
     */
    @OnClick(R.id.activity_add_family_number_submit)
    public void submit() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        String patient = mTvPatient.getText().toString();
        String relationship = mTvRelationship.getText().toString();
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(patient)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_add_family_number__hint_1));
            return;
        }
        if (TextUtils.isEmpty(relationship)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_add_family_number__hint_2));
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
            return;
        }

        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(appContext,getResources().getString(R.string.phoneiswrong));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            UIUtil.showToast(appContext,getResources().getString(R.string.regist_pass));
            return;
        }

        submitFamilyMember(FamilyDoctorJSONObjectUtil.addFamilyMember(userId, this.relationship, code, "2",phone));
    }

    private void loadCommPatients() {
        // The stored "userid" value is the token for the request; it defaults to null if never
        // saved.
        String token = mSharedPrefUtil.getString("userid", null);
        String jsonStr = JSONObjectUtil.CommonFormBodyJson(token);
        // No request is made when the built body is empty, so the sheet then never appears.
        if (!TextUtils.isEmpty(jsonStr)) {
            getUseCase().commpatient(jsonStr, new ShowDialogResponseCallback(this) {
                @Override
                public void onResponseSuccess(String response) throws Exception {
                    CommDoctorBodyListBean commDoctorBean = new Gson().fromJson(response, CommDoctorBodyListBean.class);
                    patients.clear();
                    patients = commDoctorBean.getResult();

                    // The sheet is rebuilt from the fresh list on every successful load.
                    showPatientSheet();
                }

                @Override
                public boolean onResponseException(boolean isFailByException, Throwable e) {
                    return true;
                }
            });
        }
    }

    // 显示就诊人列表供选择
    private void showPatientSheet() {
        View addCommView = LayoutInflater.from(activity).inflate(R.layout.view_actionsheet, null);
        TextView addCommTV = (TextView) addCommView.findViewById(R.id.txt_addcomm);
        addCommTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AddCommPatientActivity20111126.callIntent(appContext);
                startActivityForResult(intent, 1);
                sheetDialog.close();
            }
        });

        sheetDialog = new ActionSheetDialog(this).builder(addCommView);
        sheetDialog.setCancelable(false);
        sheetDialog.setCanceledOnTouchOutside(false);
        if (!patients.isEmpty()) {
            for (int i = 0; i < patients.size(); i++) {
                String patientName;
                // Blacklisted patients get a bracketed label beside the name but can still be
                // chosen.
                if (MyConst.PULL_BLACK.equals(patients.get(i).getPullblack()))
                    patientName = "(" + getString(R.string.blacklist) + ")";
                else
                    patientName = "";
                sheetDialog.addSheetItem(patients.get(i).getUsername(), patientName, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The sheet's index is treated as one-based, so which = 1 selects
                        // patients.get(0).
                        mTvPatient.setText(patients.get(which - 1).getUsername());
                        userId = patients.get(which - 1).getUserid();
                    }
                });
            }
        }
        sheetDialog.showTwoTextview();
    }

    /**
     * 发送手机短信
     */
    private void sendSmsCode(String jsonObject) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops earlier SMS tasks so that only the newest request's reply acts on the button.
        stopBaseTask(baseTasks);
        new AbsBaseTask(this,
                jsonObject,
                "https://health.example/health/phone/sendValiCode",
                true
        ) {
            @Override
            protected void onResponse(String responsebody) throws Exception {
                // On code "1" the button is disabled and the countdown starts with post, so the
                // first tick runs at once and shows 119.
                if ("1".equals(new JSONObject(responsebody).getString("code"))) {
                    mTvCode.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.main_button));
                    mTvCode.setEnabled(false);
                    mTvCode.setTextColor(getResources().getColor(R.color.text_color_heightlight));
                    mTvCode.post(countdownRunnable);
                    UIUtil.showToast(AddFamilyNumberActivity.this.activity, "验证码发送成功，请及时查看！", true);
                } else {
                    // Any other code re-enables the button and clears a pending countdown before
                    // the server's message is shown.
                    resetSmsButton();
                    FailBody base = new Gson().fromJson(responsebody, FailBody.class);
                    UIUtil.showToast(AddFamilyNumberActivity.this, base.getResult(), true);
                }
            }
        }.executeAndAddTaskList(true, true, baseTasks);
    }

    private void resetSmsButton() {
        // Removing queued ticks first keeps an earlier countdown from running on after the reset.
        mTvCode.removeCallbacks(countdownRunnable);
        mTvCode.setEnabled(true);
        mTvCode.setText("重新获取");
        mTvCode.setTextColor(getResources().getColor(R.color.white));
        mTvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.jkty_green_button_bg));
        this.countdownSeconds = 120;
    }

    private void submitFamilyMember(String jsonData) {
        getUseCase().addFamilyMember(jsonData, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                BasicBean basicBean = new Gson().fromJson(response, BasicBean.class);
                // Code 1 toasts and closes the screen; code 0 or error code 2 toasts and stays;
                // any other reply changes nothing.
                if (basicBean.getCode() == 1) {
                    UIUtil.showToast(appContext, basicBean.getMsg());
                    finish();
                } else if (basicBean.getCode() == 0 || 2 == basicBean.getErrCode()) {
                    UIUtil.showToast(appContext, basicBean.getMsg());
                }
            }

            @Override
            public boolean onResponseException(boolean isFailByException, Throwable e) {
                return false;
            }
        });
    }

    /**
     * 验证码重新获取倒计时,每秒刷新一次
     */
    class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            // Trace: from 120 the first run shows 119 and re-posts after 1000 ms; the 120th run
            // drops the count to 0 and resets the button instead of re-posting.
            countdownSeconds--;
            if (countdownSeconds > 0) {
                mTvCode.setText("剩余" + countdownSeconds + "秒");
                mTvCode.postDelayed(countdownRunnable, 1000);
            } else {
                resetSmsButton();
            }
        }
    }
}
