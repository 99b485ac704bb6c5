/*
 * Finishes registration for a phone number, sid and openid passed in by the launching intent, then
 * logs the new account in. The form collects a name, ID card number, password and region.
 * submitClick checks the fields and, if all pass, calls register to post the form. An errorCode of
 * 2 from the server reveals the SMS-code row, where smsCodeClick requests a code and starts a
 * 120-second countdown on the send button. On success register passes the application's activity
 * list to ActivityUtil.finishActivity and calls login with the same phone and password, whose
 * result is written to shared preferences.
 */
package com.uh.rdsp.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.AddressPicker;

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
import com.uh.rdsp.util.AssetsUtils;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 注册绑定页面
 */

public class RegisterBindActivity extends BaseActivity {

    @BindView(R.id.et_user)
    EditText etUser;//姓名
    @BindView(R.id.et_phone)
    EditText etPhone;//手机号
    @BindView(R.id.et_id)
    EditText etId;//身份证
    @BindView(R.id.et_area)
    TextView etArea;//地区
    @BindView(R.id.et_pasw)
    EditText etPasw;
    @BindView(R.id.et_repasw)
    EditText etRepasw;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Default region sent in the registration body when the user never opens the picker; AreaClick
     * overwrites all three together, so they always form one picked set.
     */
    private String province = "山西省";
    private String city = "太原市";
    private String district = "小店区";
    /**
     * sid and openid are read from the intent in init and passed unchanged into the registration
     * body; sid becomes 0 when the extra is absent.
     */
    private int sid;
    private String openid;
    /**
     * The extra keys written here must match the ones read in init and register; code is only read
     * in register, as a fallback when the SMS field is left empty.
     */
    public static void startAty(Context context, String code,  String phone, int sid, String openid) {
        Intent intent = new Intent(context, RegisterBindActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("sid", sid);
        intent.putExtra("openid", openid);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    /**
     * These values are refreshed from the inputs on each submitClick and are read later by
     * register and, after a successful registration, by login.
     */
    private String userName;
    private String idCard;
    private String password;
    private String repassword;
    private String phone;
    @BindView(R.id.tv_code)
    TextView mTvCode;// 发送短信验证码的按钮
    @BindView(R.id.et_code)
    EditText mEdtCode;// 短信验证码输入框
    @BindView(R.id.layout_code)
    RelativeLayout layoutCode;
    /**
     * Seconds left on the SMS button; CountdownRunnable decrements before displaying, so the first
     * label shown is 119, and resetCountdown restores 120.
     */
    private int countdownSeconds = 120;
    private String code;
    /**
     * 短信倒计时任务
     */
    private  CountdownRunnable countdownTask = new CountdownRunnable();

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register_bind);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("完善资料");

        // The phone field is filled from the intent and disabled, so submitClick validates the
        // intent value while smsCodeClick reads the same text from the field.
        phone = getIntent().getStringExtra("phone");
        etPhone.setText(phone);
        etPhone.setEnabled(false);
        sid = getIntent().getIntExtra("sid", 0);
        openid = getIntent().getStringExtra("openid");
    }

    public void optionClick(View view) {
        Intent intent = new Intent(this,AgreementActivity.class);
        startActivity(intent);
    }

    /**
     * Checks run in a fixed order and the first failure shows one toast and returns, so register
     * runs only when every rule passes.
     */
    public void submitClick(View view) {
        userName = etUser.getText().toString();
        idCard = etId.getText().toString();
        password = etPasw.getText().toString();
        repassword = etRepasw.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneisnull), true);
            return;
        }
        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneiswrong), true);
            return;
        }
        // The SMS code is demanded only after the row has been made visible, which happens when
        // registration fails with errorCode 2.
        if (layoutCode.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mEdtCode.getText().toString())) {
                UIUtil.showToast(activity,  getResources().getString(R.string.regist_pass), true);
                return;
            }
        }
        if (TextUtils.isEmpty(userName)) {
            UIUtil.showToast(activity, "姓名不能为空");
            return;
        }
        // A single-character name such as "A" is rejected here even though it is non-empty.
        if (userName.length() < 2) {
            UIUtil.showToast(appContext, "姓名格式错误");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            UIUtil.showToast(activity, activity.getString(R.string.idisnull));
            return;
        }
        if (!IDUtil.validateIdCard18(idCard)) {
            UIUtil.showToast(activity, activity.getString(R.string.idiswrong));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            UIUtil.showToast(activity, getResources().getString(R.string.paswisnull), true);
            return;
        }
        // Length must be 6 to 14 inclusive: "abc12" (5) and a 15-character password both fail; the
        // confirmation gets the same check before the equality test.
        if (password.length() < 6 || password.length() > 14) {
            UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong), true);
            return;
        }
        if (TextUtils.isEmpty(repassword)) {
            UIUtil.showToast(activity, getResources().getString(R.string.paswisnull), true);
            return;
        }
        if (repassword.length() < 6 || repassword.length() > 14) {
            UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong), true);
            return;
        }
        if (!repassword.equals(password)) {
            UIUtil.showToast(this, getResources().getString(R.string.paswnotsame), true);
            return;
        }
        // district starts non-empty, so this only fails if the picker hands back an empty
        // district.
        if (TextUtils.isEmpty(district)) {
            UIUtil.showToast(activity, activity.getString(R.string.addressisnull));
            return;
        }
        // The agreement checkbox is checked last, after all field errors have been reported.
        if (!checkbox.isChecked()) {
            UIUtil.showToast(this,"请仔细阅读注册协议并同意",true);
            return;
        }

        register();
    }

    /**
     * Hides the keyboard, reads city.json from assets and parses it with Gson into the picker's
     * province list; any exception, such as a missing asset or bad JSON, is printed and no picker
     * is shown.
     */
    public void AreaClick(View view) {
        SoftInputMethodUtil.hideSoftInputMethod(this, etId);

        try {

            ArrayList<AddressPicker.Province> data = new ArrayList<>();

            String json = AssetsUtils.readText(activity, "city.json");
            Type type = new TypeToken<ArrayList<AddressPicker.Province>>() {}.getType();
            data.addAll((ArrayList<AddressPicker.Province>) new Gson().fromJson(json, type));

            AddressPicker picker = new AddressPicker(activity, data);
            picker.setOffset(2);
            // Preselects a region in the picker; these short names differ from the default field
            // values, which stay unchanged until a pick is made.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {


                @Override
                public void onAddressPicked(String province, String city, String district) {
                    // The parameters shadow the outer fields, hence the qualified assignments; the
                    // region is shown tab-separated in the area view.
                    RegisterBindActivity.this.province = province;
                    RegisterBindActivity.this.city = city;
                    RegisterBindActivity.this.district = district;

                    etArea.setText(RegisterBindActivity.this.province + "\t" + RegisterBindActivity.this.city + "\t" + RegisterBindActivity.this.district);
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void register() {

        if (!isNetConnectedWithHint()) {
            return;
        }

        // A typed SMS code takes precedence; otherwise the code extra from the launching intent is
        // sent.
        if (!TextUtils.isEmpty(mEdtCode.getText().toString())) {
            code = mEdtCode.getText().toString();
        } else {
            code = getIntent().getStringExtra("code");
        }
        // The body combines the validated form fields with the region fields and the sid and
        // openid taken from the intent.
        String registFromBodyJson = JSONObjectUtil.RegistFromBodyJson(phone, password, code, userName, idCard, province, city, district, "", sid, openid);

        AgentClient.createService(InterfaceService.class).userRegister(registFromBodyJson)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<String>(this, true) {
                    @Override
                    public void onError(int errorCode, String errMsg, String errObj) {
                        onRegisterFailed(errorCode, errMsg, errObj);
                    }

                    @Override
                    public void onSuccess(String loadedString) {
                        onRegisterSuccess(loadedString);
                    }

                    public void onRegisterSuccess(String obj) {
                        // 关闭页面列表中的页面
                        ActivityUtil.finishActivity(getAppInstance().getActivityList());

                        // Logs in with the phone and password that were just registered, not with
                        // values typed again.
                        login(phone, password);
                    }

                    public void onRegisterFailed(int errorCode, String errMsg, String errObj) {
                        UIUtil.showToast(RegisterBindActivity.this, errObj);
                        // Besides the toast, errorCode 2 reveals the code row, so the next submit
                        // requires a code in mEdtCode.
                        if (2 == errorCode) { // 要求输入短信验证码
                            layoutCode.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The local phone shadows the field and reads the disabled input, which holds the intent value
     * set in init.
     */
    public void smsCodeClick(View view) {
        String phone = etPhone.getText().toString();
        // 判断有无手机号
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneisnull), true);
            return;
        }
        // 判断手机号格式是否正确
        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(activity, getResources().getString(R.string.phoneiswrong), true);
            return;
        }
        sendSmsCode();
    }

    private void sendSmsCode() {
        if (!isNetConnectedWithHint()) {
            return;
        }

        String phone = etPhone.getText().toString();
        String jsonBody = JSONObjectUtil.RegistFromBodyJson(phone, "2");

        sendValidationCode(jsonBody);
    }
    /**
     * 发送注册短信验证码
     * @param jsonBody 请求参数
     */
    private void sendValidationCode(String jsonBody) {
        AgentClient.createService(InterfaceService.class).sendValiCode(jsonBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {

                    @Override
                    public void onSuccess(JsonObject result) {
                        // The button is disabled and the countdown posted at once, so repeated
                        // taps cannot send another request until resetCountdown re-enables it.
                        mTvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button));
                        mTvCode.setEnabled(false);
                        mTvCode.setTextColor(getResources().getColor(R.color.text_color_heightlight));
                        mTvCode.post(countdownTask);
                        UIUtil.showToast(activity, "验证码已发送你手机上，请及时查看", true);
                    }

                    @Override
                    public void onError(JsonObject errResp) {
                        // A failed send re-enables the button as 重新获取 and shows the result text
                        // parsed from the error body.
                        resetCountdown();
                        Gson gson = new Gson();
                        FailBody failBody = gson.fromJson(errResp, FailBody.class);
                        UIUtil.showToast(activity, failBody.getResult(), true);

                    }
                });
    }
    /**
     * 计时重置
     */
    private void resetCountdown() {
        // Cancelling the pending tick first stops a reset in mid-countdown from being followed by
        // another decrement.
        mTvCode.removeCallbacks(countdownTask);
        mTvCode.setEnabled(true);
        mTvCode.setText("重新获取");
        mTvCode.setTextColor(getResources().getColor(R.color.white));
        mTvCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_bg));
        countdownSeconds = 120;
    }

    /**
     * Trace: 120 becomes 119 and shows 剩余119秒, then reposts every 1000 ms; when the value reaches
     * 1, the next run makes it 0 and resetCountdown restores the button, so about 119 labels are
     * shown.
     */
    class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds > 0) {
                mTvCode.setText("剩余" + countdownSeconds + "秒");
                mTvCode.postDelayed(countdownTask, 1000);
            } else {
                resetCountdown();
            }
        }
    }

    /**
     * 注册成功后用手机号和密码登录，并保存返回的用户信息
     *
     * @param userName 手机号
     * @param pasw 密码
     */
    private void login(final String userName, String pasw) {
        // 请求参数
        String jsonBody = JSONObjectUtil.LoginFormBodyJson(userName, pasw, BaseDataInfoUtil.getXinGeToken(this));
        // 请求接口
        AgentClient.createService(InterfaceService.class).userLogin(jsonBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        UIUtil.showToast(appContext, "登录成功");
                        // The user data sits under the "result" key of the response and is
                        // deserialized into Login_Result.
                        JsonObject jsonObject = JsonUtils.getJsonObject(result, "result");
                        Gson gson = new Gson();
                        Login_Result login_result = gson.fromJson(jsonObject, new TypeToken<Login_Result>() {
                        }.getType());
                        handleLoginResult(login_result);
                    }

                    @Override
                    public void onError(JsonObject errResp) {
                        // A failed login after a successful registration only shows the server's
                        // result text; nothing is saved.
                        UIUtil.showToast(activity, JsonUtils.getString(errResp, "result"));
                    }
                });
    }

    /**
     * The only handling of a login result is saving it to preferences.
     */
    private void handleLoginResult(Login_Result login_result) {
        saveLoginInfo(login_result);
    }

    /**
     * 保存返回的用户信息
     *
     * @param loginResult 登录返回的用户信息
     */
    private void saveLoginInfo(Login_Result loginResult) {
        // Every value is put first and then written once by commit; the keys, including "pasword",
        // are used exactly as written here.
        mSharedPrefUtil.putString("pasword", loginResult.getUserpwd()); // 把第一次登陆密码进行保存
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
}
