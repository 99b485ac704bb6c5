/*
 * Links the signed-in user to a hospital record. The user enters a hospital number and a
 * verification code, and bindUser checks that both are filled before posting them with the stored
 * user id. A reply code of "1" opens HospitalServiceActivity and closes this screen; any other
 * code shows the server's msg as a toast. init also fills the two tip texts and colours part of
 * the second one.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

public class BindingActivity extends BaseActivity {
    @Bind(R.id.hospital_id)
    EditText ethospitalId;
    @Bind(R.id.securitycode)
    EditText etsecuritycode;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.tip1)
    TextView tip1;
    @Bind(R.id.tip2)
    TextView tip2;
    /**
     * Both are refilled from the inputs on each submit attempt.
     */
    private String hospitalNo, verifyCode;

    private String TAG = "BindingActivity";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_binding);
        // Binding follows setContentView so the annotated fields point at the inflated views
        // before init runs.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tip1.setText(getResources().getString(R.string.tips1));
        tip2.setText(getResources().getString(R.string.tips2));

        // The span is built over the string resource text just placed in tip2.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tip2.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
        // Colours from character 18 up to, but not including, the last character. For a
        // 30-character tip, indices 18 through 28 turn yellow. The tip needs at least 19
        // characters, or setSpan rejects the range.
        spannableString.setSpan(colorSpan, 18, tip2.getText().toString().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip2.setText(spannableString);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void backClick(View view) {
        finish();
    }

    /**
     * 查看绑定流程
     */
    public void BindTip(View view) {
        // Takes a View so it can serve as a layout onClick handler. It opens the binding-process
        // screen without closing this one.
        startActivity(new Intent(this, BindTipActivity.class));
    }

    /**
     * 绑定验证
     */
    public void bangdingClick(View view) {
        // Submitting only delegates; all validation and the request live in bindUser.
        bindUser();
    }


    private void bindUser() {
        hospitalNo = ethospitalId.getText().toString();
        verifyCode = etsecuritycode.getText().toString();
        // The checks run in order, so when both fields are empty only the hospital-number prompt
        // appears.
        if (TextUtils.isEmpty(hospitalNo)) {
            UIUtil.showToast(activity, "请输入住院号");
        } else if (TextUtils.isEmpty(verifyCode)) {
            UIUtil.showToast(activity, "请输入验证码");
        } else {


            stop();
            // The user id comes from shared preferences with a null default and is passed as-is
            // into the request body.
            absBaseTask = new AbsBaseTask(BindingActivity.this, JSONObjectUtil.BinDingFromJson(mSharedPrefUtil.getString("userid", null), hospitalNo, verifyCode),
                    "https://api.portal.example/health/app/healthUser/bindUser", true) {
                @Override
                protected void onResponse(String text) throws Exception {
                    try {
                        JSONTokener jsonParser = new JSONTokener(text);
                        JSONObject json = (JSONObject) jsonParser.nextValue();
                        String code = json.getString("code");
                        String msgBuf = json.getString("msg");
                        // On success the screen finishes after starting the next one, so going
                        // back does not return to this form.
                        if (code.equals("1")) {
                            BindingActivity.this.startActivity(HospitalServiceActivity.class);
                            BindingActivity.this.finish();
                        } else {
                            UIUtil.showToast(BindingActivity.this.activity, msgBuf);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.error(TAG, e.getMessage());
                    }
                    // stop runs after the success path, the failure path and any caught exception.
                    BindingActivity.this.stop();
                }
            };
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        }
    }
}
