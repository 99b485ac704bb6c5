/*
 * Collects the identity details for registration, then registers and logs in. The phone, password
 * and SMS code are not entered here; they arrive as Intent extras. Two text watchers clean up
 * input as it is typed: the name is filtered live, and an invitation code starting with 0 triggers
 * a warning. An address picker built from a bundled city.json fills the province, city and
 * district fields. submitClick validates the form, then calls register, then login, then
 * handleLoginResult, which stores the profile and finishes the activities in the app's activity
 * list.
 */
package com.uh.rdsp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.Login_Result;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.AssetsUtils;
import com.uh.rdsp.util.ChineseUtil;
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
 * 身份认证
 */
public class RegistNextActivity extends BaseActivity {
    private static final String logTag = RegistNextActivity.class.getSimpleName();
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_area)
    TextView etArea;
    @BindView(R.id.ed_yanzheng)
    EditText etYanzheng;

    /**
     * Defaults stand until the address picker replaces them, so the district check in submitClick
     * passes even if the picker is never opened.
     */
    private String province = "山西省";
    private String city = "太原市";
    private String district = "小店区";
    /**
     * These three are filled from Intent extras in init and sent unchanged in the registration and
     * login bodies.
     */
    private String phone;
    private String password;
    private String valiCode;
    private String userName;
    private String idCard;
    /**
     * The optional invitation code. It is sent as typed, even when empty.
     */
    private String verifyCode;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_registnext);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("完善资料");
        // 数字，小数点
        etYanzheng.setKeyListener(new DigitsKeyListener(false, true));
        Intent intent = getIntent();
        phone = intent.getStringExtra("USER_PHONE");
        password = intent.getStringExtra("USER_PASW");
        valiCode = intent.getStringExtra("USER_CODE");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //过滤获取edit中的内容
                String str = RegistNextActivity.this.etUser.getText().toString();
                // When filtering changes the text, setText fires this watcher again. The second
                // pass sees text the filter leaves alone and stops there, and the cursor is moved
                // to the end of the cleaned text.
                String newNum = ChineseUtil.stringFilter(str);
                if(!str.equals(newNum)){
                    RegistNextActivity.this.etUser.setText(newNum);
                    RegistNextActivity.this.etUser.setSelection(newNum.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etUser.addTextChangedListener(watcher);
        // 输入框监听，不能以0开头
        etYanzheng.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher only warns; the leading zero stays in the field until submitClick
                // rejects it.
                if(s.toString().startsWith("0")){
                    UIUtil.showToast(appContext,"邀请码不能以0开头");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 省市区选择
     */
    public void AreaClick(View v) {
        // Hides the keyboard before the picker opens.
        SoftInputMethodUtil.hideSoftInputMethod(this, etId);
        try {
            ArrayList<AddressPicker.Province> data = new ArrayList<AddressPicker.Province>();
            // Reads city.json from assets and parses it with Gson into the picker's province list.
            String json = AssetsUtils.readText(activity, "city.json");
            Type listType = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            data.addAll((ArrayList<AddressPicker.Province>) new Gson().fromJson(json, listType));
            AddressPicker picker = new AddressPicker(activity, data);
            picker.setOffset(2);
            // Preselects a default entry in the picker.
            picker.setSelectedItem("山西", "太原", "小店");

            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String pro, String city1, String district1) {
                    // The picker's choices overwrite the defaults, and the label shows them joined
                    // by tabs.
                    province = pro;
                    city = city1;
                    district = district1;
                    etArea.setText(province + "\t" + city + "\t" + district);
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提交
     */
    public void submitClick(View v) {
        //用户名、身份验证
        userName = etUser.getText().toString();
        idCard = etId.getText().toString();
        verifyCode = etYanzheng.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            UIUtil.showToast(activity, "姓名不能为空");
        } else if (userName.length() < 2) {
            UIUtil.showToast(appContext, "姓名格式错误");
        } else if (TextUtils.isEmpty(idCard)) {
            UIUtil.showToast(activity, activity.getString(R.string.idisnull));
        } else if (!IDUtil.validateIdCard18(idCard)) {
            UIUtil.showToast(activity, activity.getString(R.string.idiswrong));
        } else if (TextUtils.isEmpty(district)) {
            UIUtil.showToast(activity, activity.getString(R.string.addressisnull));
        } else {
            // 邀请码验证
            if (!TextUtils.isEmpty(verifyCode)) {
                if(verifyCode.startsWith("0")){
                    UIUtil.showToast(appContext,"邀请码不能以0开头");
                    return;
                }
                if (verifyCode.length() <3 || verifyCode.length() > 6) {
                    UIUtil.showToast(activity, "邀请码长度应为3-6位");
                    return;
                }
            }
            if (isNetConnectedWithHint()) {
                // Unlike the single-page screen, this passes the invitation code in the body and
                // uses the phone, password and SMS code received through the Intent.
                String citiBody = JSONObjectUtil.RegistFromBodyJson(phone, password, valiCode, userName, idCard, province, city, district, verifyCode, -1, "");
                register(phone, password, citiBody);
            }
        }
    }

    /**
     * 注册后登陆
     */
    private void register(final String phone, final String pasw, final String ciBody) {
        // The request runs on an IO thread with callbacks on the main thread. Success leads
        // straight into login with the same credentials.
        AgentClient.createService(InterfaceService.class)
                .userRegister(ciBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(RegistNextActivity.this, true) {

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
                        UIUtil.showToast(RegistNextActivity.this, message);
                    }
                });
    }

    private void login(final String phone, final String pasword) {
        // The login body combines the Intent credentials with the push token from
        // BaseDataInfoUtil.
        String json = JSONObjectUtil.LoginFormBodyJson(phone, pasword, BaseDataInfoUtil.getXinGeToken(this));
        AgentClient.createService(InterfaceService.class)
                .userLogin(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(RegistNextActivity.this, true) {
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
                        // The failure text is taken from the response's "result" field.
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
