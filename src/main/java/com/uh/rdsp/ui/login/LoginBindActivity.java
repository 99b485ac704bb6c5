/*
 * Screen that links a QQ, Sina Weibo or WeChat account, identified by the sid and openid passed
 * through startAty, to a phone number verified by SMS. The user requests a code, which starts a
 * 120-second countdown on the code button, then submits phone and code to thirdBindLogin. On
 * success the profile is saved and MainActivity opened. An error with code 0 instead hands code,
 * phone, sid and openid to RegisterBindActivity. The countdown is a Runnable posted on the code
 * TextView and removed in resetCodeButton and onDestroy.
 */
package com.uh.rdsp.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.Login_Result;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginBindActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEdtPhone;
    @BindView(R.id.et_code)
    EditText mEdtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    /**
     * platformSid and openId are read from the intent in init; sid defaults to 0 if absent.
     */
    private int platformSid;
    private String openId;
    /**
     * Set in submitClick and read later by the bind error callback.
     */
    private String phone;

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    /**
     * Extra keys "sid" and "openid" must match the ones read in init.
     */
    public static void startAty(Context context, int sid, String openid) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("openid", openid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login_bind);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("健康山西联合登录");
        platformSid = getIntent().getIntExtra("sid", 0);
        openId = getIntent().getStringExtra("openid");
    }

    /**
     * Validates the phone before requesting a code; toasts stop at the first failure.
     */
    public void smsCodeClick(View view) {
        String phone = mEdtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneisnull), true);
        } else if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneiswrong), true);
        } else {
            requestSmsCode();
        }
    }

    private void requestSmsCode() {
        if (isNetConnectedWithHint()) {
            // Reads the phone field again; smsCodeClick has already checked it.
            String body = JSONObjectUtil.RegistFromBodyJson(mEdtPhone.getText().toString(), "2");
            sendSmsCode(body);
        }
    }

    private void sendSmsCode(String body) {
        AgentClient.createService(InterfaceService.class)
                .sendValiCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject obj) {
                        // Disables the button so no second request goes out during the countdown,
                        // then posts the first tick, which drops 120 to 119 and shows it.
                        mTvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button));
                        mTvCode.setEnabled(false);
                        mTvCode.setTextColor(getResources().getColor(R.color.text_color_heightlight));
                        mTvCode.post(countdownTask);
                        UIUtil.showToast(activity, "验证码已发送你手机上，请及时查看", true);
                    }

                    @Override
                    public void onError(JsonObject obj) {
                        // Restores the button and countdown, then shows the server's failure text
                        // parsed as FailBody.
                        resetCodeButton();
                        FailBody fail = new Gson().fromJson(obj, FailBody.class);
                        UIUtil.showToast(activity, fail.getResult(), true);
                    }
                });
    }

    public void submitClick(View view) {
        // Kept in a field so the async error callback uses the submitted phone; the code, by
        // contrast, is re-read from its field when the callback runs.
        phone = mEdtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneisnull), true);
        } else if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneiswrong), true);
        } else if (TextUtils.isEmpty(mEdtCode.getText().toString())) {
            UIUtil.showToast(activity, getResources().getString(R.string.regist_pass), true);
        } else if (isNetConnectedWithHint()) {
            JsonObject body = new JsonObject();
            body.addProperty("sid", platformSid);
            body.addProperty("openid", openId);
            body.addProperty("phone", phone);
            body.addProperty("code", mEdtCode.getText().toString());
            AgentClient.createService(InterfaceService.class)
                    .thirdBindLogin(body.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber<Login_Result>(this, true) {
                        @Override
                        public void onSuccess(Login_Result data) {
                            onBindLoginResult(data);
                        }

                        public void onBindLoginResult(Login_Result loginResult) {
                            UIUtil.showToast(activity, "绑定成功，将自动登陆");
                            handleBindSuccess(loginResult);
                        }

                        @Override
                        public void onError(int code, String message) {
                            // Only error code 0 leads to RegisterBindActivity; other codes are not
                            // handled in this override.
                            if (code == 0) {
                                RegisterBindActivity.startAty(activity, mEdtCode.getText().toString(), phone, platformSid, openId);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the runnable stops updating the button once the screen is gone.
        mTvCode.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    private void resetCodeButton() {
        mTvCode.removeCallbacks(countdownTask);
        mTvCode.setEnabled(true);
        mTvCode.setText("重新获取");
        mTvCode.setTextColor(getResources().getColor(R.color.white));
        mTvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_bg));
        // Restores the full 120 seconds so the next request starts a fresh countdown.
        countdownSeconds = 120;
    }

    /**
     * Decremented before display, so a full countdown shows 119 down to 1 and resets at 0.
     */
    private int countdownSeconds = 120;
    private CountDownRunnable countdownTask = new CountDownRunnable();

    private void handleBindSuccess(Login_Result loginResult) {
        // Uses the same preference keys as LoginActivity.saveUserInfo, then goes straight to
        // MainActivity.
        saveUserInfo(loginResult);
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(Login_Result loginResult) {
        mSharedPrefUtil.putString("pasword", loginResult.getUserpwd());
        mSharedPrefUtil.putString("id", loginResult.getId());
        mSharedPrefUtil.putString("addrcountry", loginResult.getAddrcountry());
        mSharedPrefUtil.putString("addrprovince", loginResult.getAddrprovince());
        mSharedPrefUtil.putString("addrcity", loginResult.getAddrcity());
        mSharedPrefUtil.putString("address", loginResult.getAddress());
        mSharedPrefUtil.putString("birthdate", loginResult.getBirthdate());
        mSharedPrefUtil.putString("gender", loginResult.getGender());
        mSharedPrefUtil.putString("userid", loginResult.getUserid());
        mSharedPrefUtil.putString("idcard", loginResult.getIdcard());
        mSharedPrefUtil.putString("username", loginResult.getUsername());
        mSharedPrefUtil.putString("phone", loginResult.getPhone());
        mSharedPrefUtil.putString("headimg", loginResult.getHeadimg());
        mSharedPrefUtil.commit();
    }

    class CountDownRunnable implements Runnable {
        private CountDownRunnable() {
        }

        @Override
        public void run() {
            // Each tick decrements, then either reposts itself after 1000 ms or, on reaching 0,
            // calls resetCodeButton.
            --countdownSeconds;
            if (countdownSeconds > 0) {
                mTvCode.setText("剩余" + countdownSeconds + "秒");
                mTvCode.postDelayed(countdownTask, 1000);
            } else {
                resetCodeButton();
            }
        }
    }
}
