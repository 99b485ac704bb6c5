/*
 * Sets a new password for a phone number: it reads phone, SMS code and operation type from the
 * intent, validates the typed password and posts phone, password and code as a JSON body to the
 * reset endpoint. The click listener routes the submit button to submitPassword, which calls
 * buildResetBody and postResetPassword in that order; password is the field shared between them. A
 * reply with code "1" finishes the activity after the server's message is shown.
 */
package com.uh.jiankangtaiyuan.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.Head;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * set password
 */

public class SetPaswActivity extends BaseActivity {

    private EditText passwordInput;
    private String operationType;
    private static final String TAG = "SetPaswActivity";
    private String resetUrl;
    String password;
    private String phone;
    private String smsCode = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setpasw);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle bundle) {
        // Replaces the empty default with the "CODE" extra, which is null when the extra is
        // absent.
        smsCode = getIntent().getStringExtra("CODE");
        operationType = getIntent().getStringExtra("otype");
        phone = getIntent().getStringExtra("PHONE");
        DebugLog.debug(TAG, operationType);
        passwordInput = (EditText) findViewById(R.id.set_pasw_idcard);
        // resetUrl is only assigned when otype is "0"; for any other value it keeps its default
        // null.
        if ("0".equals(operationType)) {
            resetUrl = "https://health.example/health/app/harsUserinfo/resetPassword";
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.set_pasw_btn).setOnClickListener(clickListener);
        findViewById(R.id.setpasw_back).setOnClickListener(clickListener);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.set_pasw_btn:
                    submitPassword();
                    break;
                case R.id.setpasw_back:
                    finish();
                default:
                    break;
            }
        }
    };

    /**
     * 重置密码
     */

    private String buildResetBody() {
        // Stays null if building the JSON throws, and that null is what gets returned.
        String resetBody = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", phone);
            jsonObject.put("userpwd", password);
            jsonObject.put("code", smsCode);
            resetBody = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resetBody;
    }

    /**
     * @method desc 重置密码请求
     */
    private void postResetPassword(String body) {
        absBaseTask = new AbsBaseTask(this, body, resetUrl, false) {
            @Override
            protected void onResponse(String result) throws Exception {
                JSONTokener tokener = new JSONTokener(result);
                // nextValue is cast to JSONObject, so a reply that is not a JSON object throws
                // inside onResponse.
                JSONObject jsonObject = (JSONObject) tokener.nextValue();
                String success = jsonObject.getString("code");
                Gson gson = new Gson();
                FailBody failBody = gson.fromJson(result, FailBody.class);
                Head head = gson.fromJson(result, Head.class);
                DebugLog.debug(TAG, failBody.getResult());
                UIUtil.showToast(SetPaswActivity.this, failBody.getResult());
                if (success.equals("1")) {
                    SetPaswActivity.this.finish();
                }
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }


    /**
     * 更改密码
     */
    private void submitPassword() {
        // The network check comes before validation, so with no connection an invalid password
        // gets no error mark.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // password must be set before buildResetBody runs, since the body reads this field rather
        // than a parameter.
        password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getResources().getString(R.string.paswisnull));
            return;
        } else if (password.length() < 6 || password.length() > 14) {
            passwordInput.setError(getResources().getString(R.string.paswiswrong));
            return;
        } else {
            postResetPassword(buildResetBody());
        }
    }

}
