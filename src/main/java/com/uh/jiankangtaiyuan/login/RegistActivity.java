/*
 * Runs the first registration step: it checks the phone number, the password pair, the SMS code
 * and the agreement checkbox, requests a verification code from the server, and forwards the
 * entered data to RegistNextActivity. smsCodeClick validates the phone and goes through
 * requestSmsCode to postSmsCodeRequest. On a success reply the code button is disabled and
 * CountdownRunnable ticks once a second on the button's message queue until resetCodeButton
 * restores it. countdownSeconds is the state shared by the runnable and resetCodeButton, and
 * onDestroy removes any pending tick.
 */
package com.uh.jiankangtaiyuan.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.IDUtil;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import org.json.JSONObject;

public class RegistActivity extends BaseActivity {

    /**
     * Filled only by submitClick from the two password fields before they are compared.
     */
    String password, repeatPassword;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pasw)
    EditText etPasw;
    @Bind(R.id.et_repasw)
    EditText etRepasw;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.tv_option)
    TextView tvOption;

    /**
     * 验证码请求间隔时间
     */
    private int countdownSeconds = 120;
    /**
     * One shared instance, so removeCallbacks in onDestroy and resetCodeButton can cancel
     * whichever tick is queued.
     */
    private CountdownRunnable countdownTask = new CountdownRunnable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        // A tick left queued after destruction would still run and touch tvCode, so it is removed
        // before the base class tears down.
        tvCode.removeCallbacks(countdownTask);
        super.onDestroy();
    }


    /**
     * 跳转条例界面
     */
    public void optionClick(View v) {
        startActivity(new Intent(this, AgreementActivity.class));

    }


    /**
     * 获取验证码
     */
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
        requestSmsCode();
    }

    /**
     * 下一步
     */
    public void submitClick(View v) {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneisnull), true);
            return;
        }
        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneiswrong), true);
            return;
        }
        password = etPasw.getText().toString();
        repeatPassword = etRepasw.getText().toString();
        if (TextUtils.isEmpty(password)) {
            UIUtil.showToast(activity, getResources().getString(R.string.paswisnull), true);
            return;
        } else if (password.length() < 6 || password.length() > 14) {
            UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong), true);
            return;
        }
        // The repeat field gets the same empty and length checks before the equality check, so the
        // mismatch message only appears for two well-formed inputs.
        if (TextUtils.isEmpty(repeatPassword)) {
            UIUtil.showToast(activity, getResources().getString(R.string.paswisnull), true);
            return;
        } else if (repeatPassword.length() < 6 || repeatPassword.length() > 14) {
            UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong), true);
            return;
        } else if (!repeatPassword.equals(password)) {
            UIUtil.showToast(RegistActivity.this, getResources().getString(R.string.paswnotsame), true);
            return;
        }
        // Only emptiness of the code is checked here; the value itself is sent on with the bundle.
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            UIUtil.showToast(RegistActivity.this, getResources().getString(R.string.regist_pass), true);
            return;
        }
        if (!checkbox.isChecked()) {
            UIUtil.showToast(RegistActivity.this, "请仔细阅读注册协议并同意", true);
            return;
        }
        if (!isNetConnectedWithHint()) {
            return;
        }
        // These keys are the ones RegistNextActivity reads from its intent extras in init.
        Bundle bundle = new Bundle();
        bundle.putString("USER_PHONE", phone);
        bundle.putString("USER_PASW", password);
        bundle.putString("USER_CODE", etCode.getText().toString());
        startActivityWithBundle(RegistNextActivity.class, bundle);

    }

    /**
     * @method desc 验证码
     */
    private void postSmsCodeRequest(String body) {
        stopBaseTask();
        absBaseTask = new AbsBaseTask(this, body, "https://health.example/health/phone/sendValiCode", true) {
            @Override
            protected void onResponse(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                // Only code "1" counts as sent: the button is disabled, recolored and the
                // countdown started. Any other code resets the button and shows the server's
                // result text parsed as FailBody.
                if ("1".equals(code)) {
                    tvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button));
                    tvCode.setEnabled(false);
                    tvCode.setTextColor(getResources().getColor(R.color.text_color_heightlight));
                    // post runs the first tick without delay, so the label changes to 119 seconds
                    // at once.
                    tvCode.post(countdownTask);
                    UIUtil.showToast(RegistActivity.this, "验证码已发送你手机上，请及时查看", true);
                } else {
                    resetCodeButton();
                    FailBody fb = new Gson().fromJson(result, FailBody.class);
                    UIUtil.showToast(RegistActivity.this, fb.getResult(), true);
                }
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        if (!isNetConnectedWithHint()) {
            return;
        }

        postSmsCodeRequest(JSONObjectUtil.RegistFromBodyJson(etPhone.getText().toString(), "1"));

    }

    /**
     * 重置验证码按钮
     */
    private void resetCodeButton() {
        // Cancels a queued tick before re-enabling, so a reset from a failed reply is not followed
        // by a stale tick that keeps counting.
        tvCode.removeCallbacks(countdownTask);
        tvCode.setEnabled(true);
        tvCode.setText("重新获取");
        tvCode.setTextColor(getResources().getColor(R.color.white));
        tvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.jkty_green_button_bg));
        // Restoring 120 lets the next successful request count down the full interval again.
        countdownSeconds = 120;
    }

    /**
     * CountdownTask
     */
    class CountdownRunnable implements Runnable {
        private CountdownRunnable() {
        }

        @Override
        public void run() {
            // Decrements before checking: starting at 120 the label shows 119 down to 1, one per
            // second, and the tick that reaches 0 calls resetCodeButton instead of rescheduling.
            countdownSeconds--;
            if (countdownSeconds > 0) {
                tvCode.setText("剩余" + countdownSeconds + "秒");
                tvCode.postDelayed(countdownTask, 1000);
            } else {
                resetCodeButton();
            }
        }
    }
}
