/*
 * Resets a user's password: the user enters a phone number, requests an SMS code, then submits a
 * new password twice with the code. smsCodeClick and submitClick validate the fields. When the
 * network check passes, they hand JSON bodies to sendSmsCode and resetPassword, which send them as
 * AbsBaseTask requests. A successful SMS request starts CountdownRunnable on tvCode, which locks
 * the code button and counts down once per second until resetCountdown restores it. onDestroy
 * removes pending ticks and stops the SMS tasks.
 */
package com.uh.rdsp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 忘记密码Activity
 */
public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pasw)
    EditText etPasw;
    @BindView(R.id.et_repasw)
    EditText etRepasw;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Seconds left before the code button is enabled again; resetCountdown sets it back to 120
     * after each run ends.
     */
    private int countdownSeconds = 120;
    private CountdownRunnable countdownRunnable = new CountdownRunnable();
    /**
     * Tasks started by sendSmsCode; they are stopped before each new SMS request and in onDestroy.
     */
    private List<BaseTask> taskList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forgetpasw);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        tvCode.removeCallbacks(countdownRunnable);
        stopBaseTask(taskList);
        super.onDestroy();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: phone present and passing
     * IDUtil.isMobileNO, code present, password and repeat each 6 to 14 characters, then the two
     * equal. For example, a 5-character password fails the length check before the repeat is read,
     * while 6 and 14 characters pass.
     */
    public void submitClick(View v) {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneisnull), true);

        } else if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneiswrong), true);
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            UIUtil.showToast(activity, "请输入验证码", true);
        } else {
            String pswd = etPasw.getText().toString();
            String repaswd = etRepasw.getText().toString();
            if (TextUtils.isEmpty(pswd)) {
                UIUtil.showToast(activity, getResources().getString(R.string.paswisnull), true);
            } else if (pswd.length() < 6 || pswd.length() > 14) {
                UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong), true);
            } else {
                if (TextUtils.isEmpty(repaswd)) {
                    UIUtil.showToast(activity, getResources().getString(R.string.paswisnull), true);
                } else if (repaswd.length() < 6 || repaswd.length() > 14) {
                    UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong), true);
                } else {
                    if (!repaswd.equals(pswd)) {
                        UIUtil.showToast(activity, getString(R.string.paswnotsame), true);
                    } else {
                        // The request body is built from phone, password and code only after every
                        // check passes and the network is reachable.
                        if (isNetConnectedWithHint()) {
                            String json = JSONObjectUtil.forgetPaswfromJson(phone, pswd, etCode.getText().toString());
                            resetPassword(json);
                        }
                    }
                }
            }
        }
    }

    public void smsCodeClick(View v) {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneisnull), true);
            return;
        }
        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneiswrong), true);
            return;
        }

        if (isNetConnectedWithHint()) {
            String json = JSONObjectUtil.RegistFromBodyJson(etPhone.getText().toString(), "0");
            sendSmsCode(json);
        }
    }

    private void sendSmsCode(String json) {
        stopBaseTask(taskList);
        new AbsBaseTask(this, json, "https://api.registration.example/health/phone/sendValiCode", true) {
            @Override
            protected void onResponse(String body) throws Exception {
                JSONObject objson = new JSONObject(body);
                String code = objson.getString("code");
                // A code of "1" means the SMS was sent: the button gets the highlight style and is
                // disabled, and posting the runnable with no delay shows the first tick at once.
                if ("1".equals(code)) {
                    tvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button));
                    tvCode.setEnabled(false);
                    tvCode.setTextColor(getResources().getColor(R.color.text_color_heightlight));
                    tvCode.post(countdownRunnable);
                    UIUtil.showToast(ForgotPasswordActivity.this.activity, "验证码发送成功，请及时查看！", true);
                } else {
                    // On any other code the button is restored and the result text from the parsed
                    // FailBody is shown.
                    resetCountdown();
                    Gson gson = new Gson();
                   FailBody  body1 = gson.fromJson(body, FailBody.class);
                    UIUtil.showToast(ForgotPasswordActivity.this, body1.getResult(), true);
               }
            }

        }.executeAndAddTaskList(true, true, taskList);
    }

    private void resetCountdown() {
        tvCode.removeCallbacks(countdownRunnable);
        tvCode.setEnabled(true);
        tvCode.setText("重新获取");
        tvCode.setTextColor(getResources().getColor(R.color.white));
        tvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.jkty_green_button_bg));
        countdownSeconds = 120;
    }

    /**
     * 提交重置密码请求
     *
     * @param json
     */
    private void resetPassword(String json) {
        // This request uses the inherited absBaseTask field and absTaskList rather than taskList.
        stopBaseTask();
        absBaseTask = new AbsBaseTask(this, json, "https://api.registration.example/health/app/harsUserinfo/resetPassword", true) {
            @Override
            protected void onResponse(String result) throws Exception {
                Gson gson = new Gson();
                FailBody body1 = gson.fromJson(result, FailBody.class);
                // The server's result text is shown for every reply; only code "1" also returns
                // result code 1 to the caller and closes the screen.
                UIUtil.showToast(ForgotPasswordActivity.this, body1.getResult(), true);
                JSONObject objson = new JSONObject(result);
                String code = objson.getString("code");
                if ("1".equals(code)) {
                    Intent intent = new Intent();
                    setResult(1, intent);
                    finish();
                }
            }
        };
        absBaseTask.executeAndAddTaskList(true, true, absTaskList);
    }

    class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            // Trace: from 120 the first run shows 119, then one tick per second down to 1. The run
            // after that reaches 0 and calls resetCountdown instead of reposting, about 119
            // seconds after the start.
            countdownSeconds--;
            if (countdownSeconds > 0) {
                tvCode.setText("剩余" + countdownSeconds + "秒");
                tvCode.postDelayed(countdownRunnable, 1000);
            } else {
                resetCountdown();
            }
        }

    }
}
