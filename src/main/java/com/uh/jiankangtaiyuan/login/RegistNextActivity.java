/*
 * Runs the second registration step: it receives phone, password and SMS code from
 * RegistActivity's intent extras, collects a name, an 18-digit ID number and a
 * province/city/district choice, and posts all eight values as one registration request. init
 * reads the extras and installs a filter on the name field. AreaClick loads the region list from
 * the city.json asset into an AddressPicker whose callback stores the three region fields.
 * submitClick validates the input and calls postRegistration; a reply with code "1" opens
 * LoginActivity and finishes the activities in the app's activity list.
 */
package com.uh.jiankangtaiyuan.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.ActivityUtil;
import com.uh.jiankangtaiyuan.util.AssetsUtils;
import com.uh.jiankangtaiyuan.util.ChineseUtil;
import com.uh.jiankangtaiyuan.util.IDUtil;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.SoftInputMethodUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RegistNextActivity extends BaseActivity {


    @Bind(R.id.et_area)
    TextView etArea;
    @Bind(R.id.et_user)
    EditText etUser;
    @Bind(R.id.et_id)
    EditText etId;
    /**
     * userName and idCard are read from their fields only when submit is tapped.
     */
    private String userName;
    private String idCard;
    /**
     * province, city and district stay null until a pick is made, which submitClick checks through
     * district.
     */
    private String province;
    private String city;
    private String district;
    private static final String TAG = RegistNextActivity.class.getSimpleName();
    private String phone;
    private String password;
    private String smsCode;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_registnext);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle bundle) {
        setMyActTitle("完善资料");
        // Keys must match those put into the bundle by RegistActivity.submitClick.
        phone = getIntent().getStringExtra("USER_PHONE");
        password = getIntent().getStringExtra("USER_PASW");
        smsCode = getIntent().getStringExtra("USER_CODE");

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = etUser.getText().toString();
                String output = ChineseUtil.stringFilter(input);
                // setText triggers onTextChanged again, so the text is only replaced when the
                // filter changed it; the repeated call then finds nothing to replace if the filter
                // leaves its own output as is.
                if (!input.equals(output)) {
                    etUser.setText(output);
                    // Moves the cursor to the end, which setText would otherwise reset.
                    etUser.setSelection(output.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        etUser.addTextChangedListener(watcher);
    }

    /**
     * 地址
     */
    public void AreaClick(final View v) {
        SoftInputMethodUtil.hideSoftInputMethod(this, etId);
        try {
            ArrayList<AddressPicker.Province> data = new ArrayList<AddressPicker.Province>();
            // Any failure reading or parsing the asset lands in the catch below, and the picker is
            // then not shown.
            String json = AssetsUtils.readText(activity, "city.json");
            Type listType = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            Gson gson = new Gson();
            data.addAll((ArrayList<AddressPicker.Province>) gson.fromJson(json, listType));
            AddressPicker picker = new AddressPicker(activity, data);
            picker.setOffset(2);
            // The picker opens on 山西/太原/小店 rather than on the first entry.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String p, String c, String d) {
                    province = p;
                    city = c;
                    district = d;
                    // Only the display uses tab separators; the three parts are sent separately in
                    // the request.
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
        userName = etUser.getText().toString();
        idCard = etId.getText().toString();
        // Checks run in a fixed order and stop at the first failure: name present and at least 2
        // characters, ID present and valid as 18-digit, then a district picked. The ID checks also
        // mark the field with setError.
        if (TextUtils.isEmpty(userName)) {
            UIUtil.showToast(activity, "姓名不能为空");
            return;
        } else if (userName.length() < 2) {
            UIUtil.showToast(appContext, "姓名格式错误");
            return;
        } else if (TextUtils.isEmpty(idCard)) {
            etId.setError(getResources().getString(R.string.idisnull));
            UIUtil.showToast(activity, activity.getString(R.string.idisnull));
            return;
        } else if (!IDUtil.validateIdCard18(idCard)) {
            etId.setError(getResources().getString(R.string.idiswrong));
            UIUtil.showToast(activity, activity.getString(R.string.idiswrong));
            return;
        } else if (TextUtils.isEmpty(district)) {
            UIUtil.showToast(activity, activity.getString(R.string.addressisnull));
            return;
        }
        if (!isNetConnectedWithHint()) {
            return;
        }

        postRegistration(JSONObjectUtil.RegistFromBodyJson(phone, password, smsCode, userName, idCard, province, city, district));
    }

    /**
     * @method desc 注册
     */
    private void postRegistration(String body) {
        stopBaseTask();
        absBaseTask = new AbsBaseTask(this, body, "https://health.example/health/app/harsUserinfo/insert", true) {
            @Override
            protected void onResponse(String result) throws Exception {
                FailBody body = new Gson().fromJson(result, FailBody.class);
                UIUtil.showToast(RegistNextActivity.this, body.getResult());
                // The server's result text is shown for every reply; only code "1" moves on to the
                // login screen with the extra "login" set to "registnext".
                if (body.getCode().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("login", "registnext");
                    startActivityWithBundle(LoginActivity.class, bundle);
                    // Called after LoginActivity is started; both registration screens answer true
                    // to isAdd2ActivityList1.
                    ActivityUtil.finishActivity(getAppInstance().getActivityList());
                }
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }
}
