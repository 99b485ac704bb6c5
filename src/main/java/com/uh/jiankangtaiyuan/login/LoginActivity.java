/*
 * Runs the phone-and-password sign-in screen. attemptLogin checks the input locally, then
 * loginRequest posts it together with the stored push token, and handleLoginResponse reads the
 * reply. When the reply code is "1", saveLoginInfo writes the profile to shared preferences.
 * register and loginChat then read "userid" and "pasword" back from those preferences to create
 * the chat account and sign in to it, so the save has to happen first. returnMode, taken from the
 * launching intent and read again in onNewIntent, decides whether leaving the screen opens
 * MainActivityNew or just finishes. loginSource decides what result is handed back to the caller
 * after a successful login.
 */
package com.uh.jiankangtaiyuan.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.LoginBody;
import com.uh.jiankangtaiyuan.chat.PreferenceUtils;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.login.chat.runtimepermissions.PermissionsManager;
import com.uh.jiankangtaiyuan.login.chat.runtimepermissions.PermissionsResultAction;
import com.uh.jiankangtaiyuan.mycenter.UpdatePaswActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.IDUtil;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.SoftInputMethodUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private static final String logTag = LoginActivity.class.getSimpleName();

    private EditText passwordInput;
    private EditText usernameInput;

    /**
     * Value of the "login" extra. handleLoginResponse compares it with "myself", "server",
     * "regist", "registnext" and UpdatePaswActivity.TAG; a null or empty value just finishes after
     * a successful login.
     */
    private String loginSource;
    /**
     * 登陆返回的模式
     */
    private int returnMode;
    private final int loginMode = 1;
    public static final String LOGIN_ACTION = "com.way.action.LOGIN";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
        // Permissions are requested as soon as the layout is set. Both callbacks are empty, so
        // granting or denying changes nothing on this screen and login still works the same way.
        requestPermissions();
    }

    /**
     * 6.0权限
     */
    @TargetApi(23)
    private void requestPermissions() {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        loginSource = getIntent().getStringExtra("login");
        usernameInput = (EditText) findViewById(R.id.login_user);

        passwordInput = (EditText) findViewById(R.id.login_pasw);
        // getIntExtra falls back to 0 when the extra is absent. Only the value 1 changes what
        // backClick and onKeyDown do.
        returnMode = getIntent().getIntExtra(UpdatePaswActivity.TAG, 0);
        DebugLog.debug(logTag, "init()" + returnMode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent reaches an existing instance without a new onCreate, so the extra is read
        // again here; otherwise the mode from the first launch would stay in effect.
        returnMode = intent.getIntExtra(UpdatePaswActivity.TAG, 0);
        DebugLog.debug(logTag, "onNewIntent()" + returnMode);
    }

    @Override
    public void backClick(View v) {
        // Mode 1 opens MainActivityNew; every other value closes this screen.
        if (returnMode == 1) {
            startActivity(MainActivityNew.class);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same mode rule as backClick, and the event is still
        // passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (returnMode == 1) {
                startActivity(MainActivityNew.class);
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void RegistClick(View v) {
        startActivity(RegistActivity.class);
    }

    public void forgetClick(View v) {
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(ForgotPasswordActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1 clears the password field, including a cancel, because the
        // result code and data are not checked.
        if (requestCode == 1) {
            passwordInput.setText(null);
        }
    }

    public void loginClick(View v) {
        attemptLogin();
    }

    private void attemptLogin() {
        // The checks run in order and stop at the first failure with a toast: network, empty
        // phone, phone format, empty password, then password length.
        if (!isNetConnectedWithHint()) return;

        String username = usernameInput.getText().toString();
        String pasw = passwordInput.getText().toString();

        if (TextUtils.isEmpty(username)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
            return;
        }

        if (!IDUtil.isMobileNO(username)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
            return;
        }

        if (TextUtils.isEmpty(pasw)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.paswisnull));
            return;
        }
        // Password length must be 6 to 14 characters inclusive. For example, a 5-character
        // password fails here and a 15-character one fails the next check, both with the same
        // message.
        if (pasw.length() < 6) {
            UIUtil.showToast(appContext, getResources().getString(R.string.paswiswrong));
            return;
        }
        if (pasw.length() > 14) {
            UIUtil.showToast(appContext, getResources().getString(R.string.paswiswrong));
            return;
        }
        loginRequest(username, pasw);
    }

    /**
     * Creates the chat account on a new thread using the stored "userid" and "pasword". The toast
     * and finish are posted through runOnUiThread because UI calls must run on the main thread. If
     * createAccount throws HyphenateException, nothing is shown and this method does not finish
     * the screen.
     */
    public void register() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(mSharedPrefUtil.getString("userid", "0"), mSharedPrefUtil.getString("pasword", ""));
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registered_successfully),
                                    0).show();
                            finish();
                        }
                    });
                } catch (HyphenateException e) {
                }
            }
        }).start();

    }

    /**
     * Signs in to the chat service with the same stored id and password. All three callbacks are
     * empty, so success, failure and progress have no effect on this screen.
     */
    public void loginChat(){
        EMClient.getInstance().login(mSharedPrefUtil.getString("userid", "0"), mSharedPrefUtil.getString("pasword", ""), new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    public void setListener() {
        // The keyboard's Done action hides the soft keyboard and runs the same checks as the login
        // button. Other actions return false so the default editor handling continues.
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    SoftInputMethodUtil.hideSoftInputMethod(activity, passwordInput);
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 登陆请求
     *
     * @param userID
     * @param pasw
     */
    private void loginRequest(String userID, String pasw) {
        // The task previously held in absBaseTask is stopped before a new one is assigned to that
        // field.
        stopBaseTask();
        // The request body carries the phone, the password and the saved push token. onResponse
        // passes the raw reply text to handleLoginResponse.
        absBaseTask = new AbsBaseTask(this, JSONObjectUtil.LoginFormBodyJson(userID, pasw, BaseDataInfoUtil.getXinGeToken(this)),
                "https://service.example/health/app/harsUserinfo/login", true) {

            @Override
            protected void onResponse(final String json) throws Exception {
                handleLoginResponse(json);
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    private void handleLoginResponse(String json) throws JSONException {
        // The reply is parsed twice: first as a JSONObject to read "code", then by Gson into
        // LoginBody or FailBody. A missing "code" key throws JSONException. Any code other than
        // "1" or "0" does nothing.
        JSONObject j = new JSONObject(json);
        String code = j.getString("code");
        if ("1".equals(code)) {
            LoginBody lb = new Gson().fromJson(json, LoginBody.class);
            // saveLoginInfo must come before register and loginChat, because both of them read
            // "userid" and "pasword" from the same preferences.
            saveLoginInfo(lb);
            register();
            loginChat();
            if (TextUtils.isEmpty(loginSource)) {
                finish();
            } else {
                // For "myself" and "server" the caller receives RESULT_OK with a "back" extra of
                // "3" or "4". "regist" and "registnext" just close the screen, and
                // UpdatePaswActivity.TAG opens MainActivityNew before closing. Any other non-empty
                // source leaves the screen open.
                if (loginSource.equals("myself")) {
                    Intent intent = new Intent();
                    intent.putExtra("back", "3");
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (loginSource.equals("server")) {
                    Intent intent = new Intent();
                    intent.putExtra("back", "4");
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (loginSource.equals("regist")) {
                    finish();
                } else if (loginSource.equals("registnext")) {
                    finish();
                } else if (loginSource.equals(UpdatePaswActivity.TAG)) {
                    startActivity(MainActivityNew.class);
                    finish();
                }
            }

        } else if ("0".equals(code)) {
            // For code "0", the result text is shown as a toast exactly as the server returned it.
            FailBody fb = new Gson().fromJson(json, FailBody.class);
            String result = fb.getResult();
            UIUtil.showToast(this, result);
        }
    }

    /**
     * Copies each profile field from the result object into mSharedPrefUtil. It mirrors the user
     * id and password into PreferenceUtils under "account" and "password", stores three
     * organisation values through BaseDataInfoUtil, and sets "islogin" and "first" to true.
     */
    private void saveLoginInfo(LoginBody loginBean) {
        mSharedPrefUtil.putString("pasword", loginBean.getResult().getUserpwd());
        mSharedPrefUtil.putString("id", loginBean.getResult().getId());
        mSharedPrefUtil.putString("addrcountry", loginBean.getResult().getAddrcountry());
        mSharedPrefUtil.putString("addrprovince", loginBean.getResult().getAddrprovince());
        mSharedPrefUtil.putString("addrcity", loginBean.getResult().getAddrcity());
        mSharedPrefUtil.putString("address", loginBean.getResult().getAddress());
        mSharedPrefUtil.putString("birthdate", loginBean.getResult().getBirthdate());
        mSharedPrefUtil.putString("gender", loginBean.getResult().getGender());
        mSharedPrefUtil.putString("userid", loginBean.getResult().getUserid());
        mSharedPrefUtil.putString("idcard", loginBean.getResult().getIdcard());
        mSharedPrefUtil.putString("createdate", loginBean.getResult().getCreatedate());
        mSharedPrefUtil.putString("username", loginBean.getResult().getUsername());
        mSharedPrefUtil.putString("phone", loginBean.getResult().getPhone());
        mSharedPrefUtil.putString("headimg", loginBean.getResult().getHeadimg());
        PreferenceUtils.setPrefString(activity, "account", loginBean.getResult().getUserid());
        PreferenceUtils.setPrefString(activity, "password", loginBean.getResult().getUserpwd());
        mSharedPrefUtil.putBoolean("islogin", true);
        mSharedPrefUtil.putBoolean("first", true);
        BaseDataInfoUtil.putUserSqjgno(appContext, loginBean.getResult().getSqjgno());
        BaseDataInfoUtil.putUserOrgCode(appContext, loginBean.getResult().getOrg_code());
        BaseDataInfoUtil.putUserHospitalName(appContext, loginBean.getResult().getHospitalname());
        // Called once, after all the mSharedPrefUtil puts; the PreferenceUtils and
        // BaseDataInfoUtil writes go through their own helpers.
        mSharedPrefUtil.commit();
    }

}
