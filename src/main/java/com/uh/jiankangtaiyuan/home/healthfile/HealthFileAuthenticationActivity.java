/*
 * Collects a name, ID card number and phone number for a health-file user, validates them and
 * sends them to the bind endpoint. callIntent passes an optional user bean, and init uses its
 * values to prefill the fields. submit validates the input and builds the JSON, then bindUser
 * posts it and acts on the response code. On success the activity returns RESULT_OK with an Intent
 * from HealthFileMainActivity.callIntent carrying the user's ID, and HealthFileMainActivity reads
 * that ID to reload the file.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.homebean.healthfilebean.HealthFileIndexBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.familydoctor.FamilyDoctorZhaoSheQuActivity;
import com.uh.jiankangtaiyuan.home.healthfile.util.HealthFileJSONObjectUtil;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.util.IDUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HealthFileAuthenticationActivity extends HealthFileUseCaseActivity {

    private static final String USER_BEAN = "com.uh.jiankangtaiyuan.home.healthfile.HealthFileAuthenticationActivity_userBean";

    /**
     * The bean travels as a Serializable extra and may be absent; init, submit and bindUser each
     * check userBean for null before using it.
     */
    public static Intent callIntent(Context context, HealthFileIndexBean.ResultBean userBean) {
        Intent intent = new Intent(context, HealthFileAuthenticationActivity.class);
        intent.putExtra(USER_BEAN, userBean);
        return intent;
    }


    @Bind(R.id.activity_health_file_authentication_name_edit)
    EditText mNameEt;
    @Bind(R.id.activity_health_file_authentication_idcard_edit)
    EditText mIdCardEt;
    @Bind(R.id.activity_health_file_authentication_phone_edit)
    EditText mPhoneEt;

    private HealthFileIndexBean.ResultBean userBean;
    private List<BaseTask> taskList = new ArrayList<>();

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.activity_health_file_authentication_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_health_file_authentication);
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // getSerializableExtra returns null when no bean was passed, and then the fields start
        // empty.
        userBean = (HealthFileIndexBean.ResultBean) getIntent().getSerializableExtra(USER_BEAN);
        if(userBean != null) {
            mNameEt.setText(userBean.getUsername());
            // Moves the cursor to the end of the prefilled name.
            mNameEt.setSelection(userBean.getUsername().length());
            mIdCardEt.setText(userBean.getIdcard());
            mPhoneEt.setText(userBean.getPhone());
        }
    }

    @OnClick(R.id.activity_health_file_authentication_submit)
    public void submit(View view){
        // Checks run in order, and the first failure shows its toast and stops: empty name, empty
        // ID, an ID that fails IDUtil.validateIdCard18, empty phone, then a phone that fails
        // IDUtil.isMobileNO. The request is built only when every check passes.
        if(isNetConnectedWithHint()) {
            String name = mNameEt.getText().toString();
            String idCard = mIdCardEt.getText().toString();
            String phoneNumber = mPhoneEt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.
                        activity_health_file_authentication_hint__1));
            } else if (TextUtils.isEmpty(idCard)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.idisnull));
            } else if (IDUtil.validateIdCard18(idCard) == false) {
                UIUtil.showToast(appContext, getResources().getString(R.string.idiswrong));
            } else if (TextUtils.isEmpty(phoneNumber)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
            } else if (IDUtil.isMobileNO(phoneNumber) == false) {
                UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
            } else {
                // The user ID comes from the bean, or is null when no bean was passed.
                String healthFileBinduser = HealthFileJSONObjectUtil.healthFileBinduser(userBean != null ? userBean.getUserid() : null, phoneNumber, null, null, name, idCard, null);
                bindUser(healthFileBinduser);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopBaseTask(taskList);
    }

    private void bindUser(String bindUserInfo) {
        if(isNetConnectedWithHint()) {
            // The JSON reads below throw if a key is missing, and that exception leaves
            // onResponseSuccess before any message is shown.
            getUseCase().healthFileBinduser(bindUserInfo, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String responseBody) throws Exception {
                    JSONObject jsonBind = new JSONObject(responseBody);
                    String code = jsonBind.getString("code");
                    // A code of "1" means the bind succeeded. The server message is shown, and the
                    // result Intent carries the user ID under the key that HealthFileMainActivity
                    // reads in onActivityResult, so that screen reloads this user's file.
                    if (String.valueOf(1).equals(code)) {
                        UIUtil.showToast(appContext, jsonBind.getString("msg"));
                        setResult(RESULT_OK, HealthFileMainActivity.callIntent(userBean != null ? userBean.getUserid() : null));
                        finish();
                    } else {
                        // err_code is read only on failure; a failure response without it throws
                        // before any toast.
                        String errCode = jsonBind.getString("err_code");
                        // err_code "3" asks for confirmation. Confirming closes this screen,
                        // clears the stored city and opens FamilyDoctorZhaoSheQuActivity; no
                        // handler is passed for the negative button.
                        if ("3".equals(errCode)) {
                            new AlertDialog(activity).builder()
                                    .setTitle("提示")
                                    .setMsg(jsonBind.getString("msg"))
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // finish() comes first, but the following calls still
                                            // run, because finish only schedules the close.
                                            finish();
                                            BaseDataInfoUtil.clearCity(appContext);
                                            startActivity(FamilyDoctorZhaoSheQuActivity.callIntent(appContext));
                                        }
                                    })
                                    .setNegativeButton("取消")
                                    .show();
                        } else {
                            // Any other error code shows the server's message and keeps the form
                            // open for correction.
                            UIUtil.showToast(appContext, jsonBind.getString("msg"));
                        }
                    }
                }

                @Override
                public boolean onResponseException(boolean isServiceConnectionTimeOut, Throwable e) {
                    // Returns false for every exception, whether or not the service connection
                    // timed out.
                    return false;
                }
            });
        }
    }
}
