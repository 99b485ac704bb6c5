/*
 * Lets a logged-in user change the password. init binds the three input fields and the submit
 * button, setListener attaches the click handler, and the handler checks the input before
 * updatePassword sends it. The request runs on an IO thread, its result is handled on the main
 * thread, and the subscription is tied to the activity's lifecycle. When the server returns
 * success code 1, the stored login details are cleared and the app restarts at the login screen in
 * a new task.
 */
package com.uh.rdsp.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdatePaswActivity extends BaseActivity {
    private EditText oldPasswordEt;
    private EditText newPasswordEt;
    private EditText confirmPasswordEt;

    private Button submitBtn;

    private SharedPrefUtil sharedPrefUtil;
    public static final String TAG = UpdatePaswActivity.class.getSimpleName();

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
        // This is a separate preferences handle from the base class's mSharedPrefUtil; the user id
        // for the request is read through it.
        sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
        oldPasswordEt = (EditText) findViewById(R.id.updatepasw_oldpasw);
        newPasswordEt = (EditText) findViewById(R.id.updatepasw_newpasw);
        confirmPasswordEt = (EditText) findViewById(R.id.updatepasw_newpasw_confirm);
        submitBtn = (Button) findViewById(R.id.updatepasw_btn);
    }

    @Override
    public void setListener() {
        submitBtn.setOnClickListener(clickListener);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.updatepasw_btn:
                    // Checks run in this order: network, all three fields filled, the new and
                    // confirmed lengths each between 6 and 14 inclusive, then the two being equal;
                    // the first check that fails shows its toast and stops the submit.
                    if (!isNetConnectedWithHint()) {
                        UIUtil.showToast(UpdatePaswActivity.this, R.string.netiswrong);
                        return;
                    }
                    if (TextUtils.isEmpty(newPasswordEt.getText()) || TextUtils.isEmpty(oldPasswordEt.getText()) || TextUtils.isEmpty(confirmPasswordEt.getText())) {
                        UtilToast.showToast(UpdatePaswActivity.this, getString(R.string.paswisnull));
                    } else {
                        // For example, 5 or 15 characters are rejected, while 6 and 14 are
                        // accepted. The old password is only checked for being non-empty.
                        if (newPasswordEt.getText().toString().length() < 6 || newPasswordEt.getText().toString().length() > 14) {
                            UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong));
                        } else if (confirmPasswordEt.getText().toString().length() < 6 || confirmPasswordEt.getText().toString().length() > 14) {
                            UIUtil.showToast(activity, getResources().getString(R.string.paswiswrong));
                        } else {
                            if (newPasswordEt.getText().toString().equals(confirmPasswordEt.getText().toString())) {
                                // The confirmed value is sent as the new password, and here it
                                // equals the new field. If no user id is stored, "0" is sent.
                                updatePassword(JSONObjectUtil.UpdatePaswFormBodyJson(sharedPrefUtil.getString("userid", "0"), oldPasswordEt.getText().toString(), confirmPasswordEt.getText().toString()));

                            } else {
                                UtilToast.showToast(UpdatePaswActivity.this, getString(R.string.paswnotsame));
                            }
                        }

                    }
                    break;

                default:
                    break;

            }

        }
    };

    //实现修改密码的事件
    private void updatePassword(String requestBean) {
        stop();
        // bindToLifecycle disposes the request when the activity ends, so the callback never runs
        // against a finished screen.
        AgentClient.<InterfaceService>createService(InterfaceService.class).modifyPassword(requestBean)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The JSON body is parsed as FailBody in both outcomes; code "1" takes the
                        // success path, and result holds the message shown either way.
                        FailBody failBody = new Gson().fromJson(result, FailBody.class);
                        if (failBody.getCode().equals("1")) {
                            UIUtil.showToast(UpdatePaswActivity.this, failBody.getResult());
                            //修改密码后清除登录信息
                            mSharedPrefUtil.putString("userid", null);
                            mSharedPrefUtil.putString("username", null);
                            mSharedPrefUtil.putString("headimg", null);
                            mSharedPrefUtil.putString("phone", null);
                            mSharedPrefUtil.commit();
                            Intent intent = new Intent(activity, LoginActivity.class);
                            //清空任务栈数据
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
                            // These extras tell LoginActivity it was opened from here: the TAG key
                            // holds 1 and the "login" key holds TAG.
                            intent.putExtra(TAG, 1);
                            intent.putExtra("login", TAG);
                            activity.startActivity(intent);
                        } else {
                            UIUtil.showToast(UpdatePaswActivity.this, failBody.getResult());
                        }
                    }
                });
    }

}
