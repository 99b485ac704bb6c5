/*
 * Lets a signed-in user change their password. The submit button checks the connection and the
 * three password fields, in order, inside one click handler, and calls updatePassword only after
 * every check passes. The request posts the stored user id with the old and new passwords. On a
 * success code the saved login details are cleared and the app restarts at the login screen in a
 * fresh task, so the user has to sign in again. Otherwise the server's message is shown.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.login.LoginActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.SharedPrefUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.UtilToast;

/**
 * 更改密码
 *
 */
public class UpdatePaswActivity extends BaseActivity {
    public static final String TAG = UpdatePaswActivity.class.getSimpleName();
    private EditText oldPasswordInput;
    private EditText newPasswordInput, confirmInput;
    private Button submitButton;
    private SharedPrefUtil sharedPrefUtil;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_updatepasw);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.update_pasw));
        // Preference store named "loginUserSharedPref". It is read here only for the user id sent
        // with the request.
        sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
        oldPasswordInput = (EditText) findViewById(R.id.updatepasw_oldpasw);
        newPasswordInput = (EditText) findViewById(R.id.updatepasw_newpasw);
        confirmInput = (EditText) findViewById(R.id.updatepasw_newpasw_confirm);
        submitButton = (Button) findViewById(R.id.updatepasw_btn);
    }

    @Override
    public void setListener() {
        submitButton.setOnClickListener(clickListener);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.updatepasw_btn:
                    if (!isNetConnectedWithHint()) {
                        UIUtil.showToast(UpdatePaswActivity.this, R.string.netiswrong);
                        return;
                    }
                    // All three fields must be non-empty before any length is checked.
                    if (TextUtils.isEmpty(newPasswordInput.getText()) || TextUtils.isEmpty(oldPasswordInput.getText()) || TextUtils.isEmpty(confirmInput.getText())) {
                        UtilToast.showToast(UpdatePaswActivity.this, getString(R.string.paswisnull));
                        return;
                    }
                    // The new password must be 6 to 14 characters inclusive: 5 is rejected, 6 and
                    // 14 pass, and 15 is rejected.
                    if (newPasswordInput.getText().toString().length() < 6 || newPasswordInput.getText().toString().length() > 14) {
                        UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong));
                        return;
                    }
                    // The confirmation uses the same inclusive 6-to-14 range, written as a negated
                    // range test.
                    if (!(confirmInput.getText().toString().length() >= 6
                            && confirmInput.getText().toString().length() <= 14)) {
                        UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong));
                        return;
                    }
                    // The match is exact and case-sensitive, since it uses String.equals.
                    if (!newPasswordInput.getText().toString()
                            .equals(confirmInput.getText().toString())) {
                        UtilToast.showToast(UpdatePaswActivity.this, getString(R.string.paswnotsame));
                        return;
                    }
                    // The confirmation field is sent as the new password, which is equivalent
                    // because it equals the new password at this point. The user id falls back to
                    // "0" when none is stored.
                    updatePassword(JSONObjectUtil.UpdatePaswFormBodyJson(sharedPrefUtil.getString("userid", "0"),
                            oldPasswordInput.getText().toString(),
                            confirmInput.getText().toString()));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 提交请求，更改密码
     */
    private void updatePassword(String userinfo) {
        stop();
        absBaseTask = new AbsBaseTask(
                this,
                userinfo,
                "https://api.example/health/app/harsUserinfo/modifypwd",
                true) {
            @Override
            protected void onResponse(String message) throws Exception {
                Gson gson = new Gson();
                FailBody failBody = gson.fromJson(message, FailBody.class);
                // Code "1" means success. The server's result text is shown as a toast in both
                // branches.
                if (failBody.getCode().equals("1")) {
                    UIUtil.showToast(UpdatePaswActivity.this, failBody.getResult());
                    // These keys are cleared and committed so the saved login is gone before the
                    // login screen opens.
                    mSharedPrefUtil.putString("userid", null);
                    mSharedPrefUtil.putString("username", null);
                    mSharedPrefUtil.putString("headimg", null);
                    mSharedPrefUtil.putString("phone", null);
                    mSharedPrefUtil.commit();
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the existing activities, so back
                    // navigation cannot return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // These extras tell LoginActivity where it was opened from: the TAG key
                    // carries 1 and the "login" key carries TAG.
                    intent.putExtra(TAG, 1);
                    intent.putExtra("login", TAG);
                    context.startActivity(intent);
                } else {
                    UIUtil.showToast(UpdatePaswActivity.this, failBody.getResult());
                }
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }
}
