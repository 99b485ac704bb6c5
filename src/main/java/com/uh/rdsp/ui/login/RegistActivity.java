/*
 * Runs the single-page registration screen: it checks the form fields, requests an SMS code,
 * registers the account and then logs straight in. The SMS button shares the countdownSeconds
 * counter and the CountdownTask with resetCodeButton, which stops the countdown and restores the
 * button. A submit flows from submitClick to register, then on success to login, then to
 * handleLoginResult. That last step stores the returned profile and finishes the activities in the
 * app's activity list. The province, city and district sent in the registration body come from
 * saved location preferences, with fixed fallbacks.
 */
package com.uh.rdsp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.Login_Result;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

/**
 * 注册
 */
public class RegistActivity extends BaseActivity {

    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pasw)
    EditText etPasw;
    @BindView(R.id.et_repasw)
    EditText etRepasw;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_option)
    TextView tvOption;

    /**
     * Read once in init from preferences and passed unchanged into the registration body.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Seconds left on the SMS button. CountdownTask decrements it and resetCodeButton puts it back
     * to 120.
     */
    private int countdownSeconds = 120;
    /**
     * A single Runnable instance, so removeCallbacks in resetCodeButton and onDestroy can cancel
     * every pending tick by reference.
     */
    private RegistActivity.CountdownTask countdownTask = new RegistActivity.CountdownTask();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Missing preference keys fall back to these fixed names, so the body always carries a
        // non-null location.
        province = mSharedPrefUtil.getString("LOCATION_PROVINCE","山西省");
        city = mSharedPrefUtil.getString("LOCATION_CITY","太原市");
        district = mSharedPrefUtil.getString("LOCATION_DISTRICT","小店区");
    }

    @Override
    protected void onDestroy() {
        // Cancels any queued tick, so CountdownTask never touches tvCode after the screen is gone.
        tvCode.removeCallbacks(countdownTask);//停止倒计时
        super.onDestroy();
    }

    public void optionClick(View v) {
        startActivity(new Intent(this, AgreementActivity.class));
    }

    /**
     * Validates the phone locally before any network call. An empty field and a badly formed
     * number get different toasts, and only a number that passes isMobileNO reaches
     * requestSmsCode.
     */
    public void smsCodeClick(View v) {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, this.getResources().getString(R.string.phoneisnull), true);
        } else if (!IDUtil.isMobileNO(phone.trim())) {
            UIUtil.showToast(activity, this.getResources().getString(R.string.phoneiswrong), true);
        } else {
            requestSmsCode();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows.
     * Submission happens only when every check passes, the agreement box is ticked and the network
     * is available.
     */
    public void submitClick(View v) {
        String username = etUser.getText().toString();
        String idCard = etId.getText().toString();
        String phone = etPhone.getText().toString();
        String pasw = etPasw.getText().toString();
        String repasw = etRepasw.getText().toString();
        //验证
        if (TextUtils.isEmpty(username)) {
            UIUtil.showToast(activity, "姓名不能为空");
        } else if (username.length() < 2) {
            UIUtil.showToast(appContext, "姓名格式错误");
        } else if (TextUtils.isEmpty(idCard)) {
            UIUtil.showToast(activity, activity.getString(R.string.idisnull));
        } else if (!IDUtil.validateIdCard18(idCard)) {
            UIUtil.showToast(activity, activity.getString(R.string.idiswrong));
        } else if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, this.getResources().getString(R.string.phoneisnull), true);
        } else if (!IDUtil.isMobileNO(phone.trim())) {
            UIUtil.showToast(activity, this.getResources().getString(R.string.phoneiswrong), true);
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            UIUtil.showToast(this, getResources().getString(R.string.regist_pass), true);
        } else if (TextUtils.isEmpty(pasw)) {
            UIUtil.showToast(activity, this.getResources().getString(R.string.paswisnull), true);
        } else if (pasw.length() < 6 || pasw.length() > 14) {
            UIUtil.showToast(activity, this.getResources().getString(R.string.paswiswrong), true);
        } else if (TextUtils.isEmpty(repasw)) {
            UIUtil.showToast(activity, this.getResources().getString(R.string.paswisnull), true);
        } else if (repasw.length() < 6 || repasw.length() > 14) {
            UIUtil.showToast(activity, this.getResources().getString(R.string.paswiswrong), true);
        } else if (!repasw.equals(pasw)) {
            UIUtil.showToast(this, this.getResources().getString(R.string.paswnotsame), true);
        } else if (!checkbox.isChecked()) {
            UIUtil.showToast(this, "请仔细阅读注册协议并同意", true);
        } else {
            if (isNetConnectedWithHint()) {
                // The SMS code is read straight from etCode rather than from a local variable. The
                // trailing empty strings and -1 fill the remaining body parameters.
                String citiBody = JSONObjectUtil.RegistFromBodyJson(phone, pasw, etCode.getText().toString(), username, idCard, province, city, district, "", -1, "");
                register(phone, pasw, citiBody);
            }
         }
    }

    /**
     * 发验证码
     */
    private void sendSmsCode(final String body) {
        // The request runs on an IO thread and delivers its result on the main thread, so both
        // callbacks may touch views directly.
        AgentClient.createService(InterfaceService.class)
                .sendValiCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(RegistActivity.this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        //开始倒计时
                        tvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button));
                        tvCode.setEnabled(false);
                        tvCode.setTextColor(getResources().getColor(R.color.text_color_heightlight));
                        // Posts the first tick with no delay, so the counter drops from 120 to 119
                        // at once and the label shows right away.
                        tvCode.post(countdownTask);
                        UIUtil.showToast(RegistActivity.this, "验证码已发送你手机上，请及时查看", true);
                    }

                    @Override
                    public void onError(JsonObject result) {
                        // Restores the button before showing the server's message, so the user can
                        // ask again immediately.
                        resetCodeButton();
                        Gson gson = new Gson();
                        FailBody failBody = gson.fromJson(result, FailBody.class);
                        UIUtil.showToast(RegistActivity.this, failBody.getResult(), true);
                    }
                });
    }

    private void requestSmsCode() {
        if (isNetConnectedWithHint()) {
            // The body carries only the phone and the constant "1".
            String citiBody = JSONObjectUtil.RegistFromBodyJson(etPhone.getText().toString(), "1");
            sendSmsCode(citiBody);
        }
    }

    class CountdownTask implements Runnable {
        private CountdownTask() {
        }

        @Override
        public void run() {
            // Decrement comes first, so starting from 120 the labels read 119 down to 1. The 120th
            // run reaches 0 and resets the button, about 119 seconds after the send.
            countdownSeconds--;
            if (countdownSeconds > 0) {
                tvCode.setText("剩余" + countdownSeconds + "秒");
                // Reschedules itself one second later for as long as the count is positive.
                tvCode.postDelayed(countdownTask, 1000L);
            } else {
                resetCodeButton();
            }
        }

    }

    /**
     * 重设验证码按钮
     */
    private void resetCodeButton() {
        // Removing pending ticks first keeps two chains from running at once if a reset happens
        // mid-countdown. Resetting the counter to 120 prepares the next send.
        tvCode.removeCallbacks(countdownTask);
        tvCode.setEnabled(true);
        tvCode.setText("重新获取");
        tvCode.setTextColor(getResources().getColor(R.color.white));
        tvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_bg));
        countdownSeconds = 120;
    }

    /**
     * 注册后登陆
     */
    private void register(final String phone, final String pasw, final String ciBody) {
        // Registration success triggers a login with the same phone and password, so the new user
        // is signed in without retyping.
        AgentClient.createService(InterfaceService.class)
                .userRegister(ciBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(RegistActivity.this, true) {

                    @Override
                    public void onSuccess(Object result) {
                        //注册成功
                        proceedToLogin((String) result);

                    }

                    @Override
                    public void onError(String code, Object message) {
                        //注册失败
                        showErrorMessage(code, (String) message);
                    }

                    public void proceedToLogin(String result) {
                        //注册成功后登录
                        login(phone, pasw);
                    }

                    public void showErrorMessage(String code, String message) {
                        UIUtil.showToast(RegistActivity.this, message);
                    }
                });
    }

    private void login(final String phone, final String pasword) {
        // The login body includes a push token fetched from BaseDataInfoUtil along with the
        // credentials.
        String json = JSONObjectUtil.LoginFormBodyJson(phone, pasword, BaseDataInfoUtil.getXinGeToken(this));
        AgentClient.createService(InterfaceService.class)
                .userLogin(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(RegistActivity.this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        UIUtil.showToast(appContext, "登录成功");
                        //获取返回结果
                        JsonObject resultJo = JsonUtils.getJsonObject(result, "result");
                        Type type = new TypeToken<Login_Result>() {
                        }.getType();
                        Gson gson = new Gson();
                        Login_Result login_result = gson.fromJson(resultJo, type);
                        handleLoginResult(login_result);
                    }

                    @Override
                    public void onError(JsonObject result) {
                        // On failure the "result" field of the response is shown as the error
                        // text.
                        UIUtil.showToast(activity, JsonUtils.getString(result, "result"));
                    }
                });
    }
    /**
     * 处理登录结果
     */
    private void handleLoginResult(Login_Result result) {
        // 保存登录信息
        saveLoginInfo(result);
        //退出之前所有Activity
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    /**
     * 保存登录信息
     */
    private void saveLoginInfo(Login_Result login_result) {
        // Each field of the login result is stored under a fixed key, and commit is called once
        // after the last put.
        mSharedPrefUtil.putString("pasword", login_result.getUserpwd());
        mSharedPrefUtil.putString("id", login_result.getId());
        mSharedPrefUtil.putString("addrcountry", login_result.getAddrcountry());
        mSharedPrefUtil.putString("addrprovince", login_result.getAddrprovince());
        mSharedPrefUtil.putString("addrcity", login_result.getAddrcity());
        mSharedPrefUtil.putString("address", login_result.getAddress());
        mSharedPrefUtil.putString("birthdate", login_result.getBirthdate());
        mSharedPrefUtil.putString("gender", login_result.getGender());
        mSharedPrefUtil.putString("userid", login_result.getUserid());
        mSharedPrefUtil.putString("idcard", login_result.getIdcard());
        mSharedPrefUtil.putString("username", login_result.getUsername());
        mSharedPrefUtil.putString("phone", login_result.getPhone());
        mSharedPrefUtil.putString("headimg", login_result.getHeadimg());
        mSharedPrefUtil.commit();
    }
}
