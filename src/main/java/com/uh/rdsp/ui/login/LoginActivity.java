/*
 * Screen that signs a user in either with phone number and password or through QQ, Sina Weibo or
 * WeChat via ShareSDK. Phone login checks the fields locally, then posts them with a push token to
 * userLogin and passes the parsed Login_Result to handleLoginResult. Third-party login authorizes
 * through ShareSDK, then sends the platform id (platformSid, set by the click handler) and the
 * platform user id to thirdLogin. A server error there opens LoginBindActivity to link a phone
 * number. Both paths meet in handleLoginResult, which stores the profile in shared preferences,
 * picks how to leave based on loginFrom, and posts an EventBus event.
 */
package com.uh.rdsp.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.Login_Result;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.UpdatePaswActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆界面！
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {
    private static final String LOG_TAG = LoginActivity.class.getSimpleName();

    /**
     * Bound in init and prefilled from the saved "phone" and "pasword" keys.
     */
    private EditText userEdit, pswEdit;
    /**
     * 登录界面来源标志
     */
    private String loginFrom;
    private final int channelType = 1;

    public static final String LOGIN_ACTION = "com.way.action.LOGIN";

    /**
     * 1--来自修改密码跳转
     */
    private int sourceFlag;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // loginFrom comes from the "login" extra and may be null; handleLoginResult treats null or
        // empty as a plain finish.
        loginFrom = getIntent().getStringExtra("login");
        userEdit = (EditText) this.findViewById(R.id.login_user);
        pswEdit = (EditText) this.findViewById(R.id.login_pasw);
        // Defaults to 0 when the extra is absent, so only an explicit 1 sends back navigation to
        // MainActivity.
        sourceFlag = getIntent().getIntExtra(UpdatePaswActivity.TAG, 0);
        // Reads the keys that saveUserInfo writes, so after a successful login the next visit
        // shows the stored phone and password; empty string when nothing is saved.
        userEdit.setText(mSharedPrefUtil.getString("phone", ""));
        pswEdit.setText(mSharedPrefUtil.getString("pasword", ""));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes sourceFlag when this instance is reused for a new intent; loginFrom is not
        // re-read here and keeps the value from the first launch.
        sourceFlag = intent.getIntExtra(UpdatePaswActivity.TAG, 0);
        DebugLog.debug(LOG_TAG, "onNewIntent()" + sourceFlag);
    }

    @Override
    public void backClick(View view) {
        // With sourceFlag 1, back opens MainActivity instead of finishing this screen.
        if (sourceFlag == 1)
            startActivity(MainActivity.class);
        else
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same choice as backClick, for the hardware back key; the event is still passed to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sourceFlag == 1)
                startActivity(MainActivity.class);
            else
                finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册
     */
    public void RegistClick(View v) {
        startActivity(RegistActivity.class);
    }

    /**
     * 忘记密码
     */
    public void forgetClick(View v) {
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(ForgotPasswordActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from request 1, including a cancelled reset,
        // clears the password field.
        if (requestCode == 1) {//修改了密码
            pswEdit.setText(null);
        }
    }

    /**
     * 登陆
     */
    public void loginClick(View v) {
        validateAndLogin();
    }

    /**
     * 密码最小长度
     */
    private static final int PSW_LENGTH_MIN = 6;
    /**
     * 密码最大长度
     */
    private static final int PSW_LENGTH_MAX = 14;

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty phone,
     * phone rejected by IDUtil.isMobileNO, empty password, then length outside 6..14. For example,
     * a 5-character password fails the min check and a 15-character one the max check, while 6 and
     * 14 both pass. Without a network only the hint from isNetConnectedWithHint appears.
     */
    private void validateAndLogin() {
        if (isNetConnectedWithHint()) {
            String phone = userEdit.getText().toString();
            String psw = pswEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
            } else if (!IDUtil.isMobileNO(phone)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
            } else if (TextUtils.isEmpty(psw)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.paswisnull));
            } else if (psw.length() < PSW_LENGTH_MIN) {
                UIUtil.showToast(appContext, getResources().getString(R.string.paswiswrong));
            } else if (psw.length() > PSW_LENGTH_MAX) {
                UIUtil.showToast(appContext, getResources().getString(R.string.paswiswrong));
            } else {
                login(phone, psw);
            }
        }
    }

    /**
     * 确保一些View的监听
     */
    @Override
    public void setListener() {
        // The keyboard's Done action submits the form like the login button, hiding the keyboard
        // first; other actions return false so default handling still runs.
        pswEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    SoftInputMethodUtil.hideSoftInputMethod(activity, pswEdit);
                    validateAndLogin();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * 登陆
     *
     * @param phone 用户名
     * @param pswd  密码
     */
    private void login(String phone, String pswd) {
        // Body carries phone, password and the push token from BaseDataInfoUtil.
        String body = JSONObjectUtil.LoginFormBodyJson(phone, pswd, BaseDataInfoUtil.getXinGeToken(this));
        // Request runs on the IO scheduler and callbacks on the main thread, so the subscriber can
        // show toasts and touch views directly.
        AgentClient.createService(InterfaceService.class).userLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(LoginActivity.this, true) {
                    @Override
                    public void onSuccess(JsonObject obj) {
                        UIUtil.showToast(appContext, "登录成功");
                        // The profile sits under the "result" member and is mapped to Login_Result
                        // with Gson.
                        JsonObject result = JsonUtils.getJsonObject(obj, "result");
                        Login_Result loginResult = new Gson().fromJson(result, new TypeToken<Login_Result>() {
                        }.getType());
                        handleLoginResult(loginResult);
                    }

                    @Override
                    public void onError(JsonObject obj) {
                        // On failure the server's "result" string is shown as the message.
                        UIUtil.showToast(activity, JsonUtils.getString(obj, "result"));
                    }
                });
    }

    /**
     * 登录结果处理
     */
    private void handleLoginResult(Login_Result loginResult) {
        // Profile is saved first, whichever branch below runs.
        saveUserInfo(loginResult);
        // Null or empty loginFrom just closes; "myself" and "server" return RESULT_OK with a
        // "back" extra of "3" or "4"; UpdatePaswActivity.TAG opens MainActivity. Any other value
        // leaves this screen open.
        if (TextUtils.isEmpty(loginFrom)) {
            finish();
        } else if ("myself".equals(loginFrom)) {
            Intent backTent = new Intent();
            backTent.putExtra("back", "3");
            setResult(Activity.RESULT_OK, backTent);
            finish();
        } else if ("server".equals(loginFrom)) {
            Intent backTent = new Intent();
            backTent.putExtra("back", "4");
            setResult(Activity.RESULT_OK, backTent);
            finish();
        } else if (loginFrom.equals(UpdatePaswActivity.TAG)) {
            startActivity(MainActivity.class);
            finish();
        }
        // Posted on every successful login, including when no branch above matched.
        EventBus.getDefault().post(new MessageEvent<>(32));
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(Login_Result loginResult) {
        // Each profile field goes under its own key; "pasword" must match the read in init. commit
        // runs once after all puts.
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

    @OnClick(R.id.iv_login_qq)
    public void onQQLoginClick() {
        // Set before authorizing because onComplete reads it to tell the server which platform the
        // openid belongs to: 2 for QQ, 3 for Sina Weibo, 1 for WeChat.
        platformSid = 2;
        ShareSDK.initSDK(this);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        // Drops any cached authorization so the user id comes from a fresh sign-in.
        platform.removeAccount(true);
        platform.setPlatformActionListener(this);
        // Requests the user's info; the outcome arrives in onComplete, onError or onCancel on this
        // activity.
        platform.showUser(null);
    }

    @OnClick(R.id.iv_login_sinaweibo)
    public void onSinaWeiBoClick() {
        // Same flow as onQQLoginClick, with sid 3.
        platformSid = 3;
        ShareSDK.initSDK(this);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.removeAccount(true);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    @OnClick(R.id.iv_login_wechat)
    public void onWeChatClick() {
        // Same flow as onQQLoginClick, with sid 1.
        platformSid = 1;
        ShareSDK.initSDK(this);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.removeAccount(true);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    /**
     * Last chosen platform id; -1 until one of the three buttons is tapped. Read by onComplete and
     * its error path.
     */
    private int platformSid = -1;

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The platform user id from ShareSDK's stored data is sent as openid.
        String userId = platform.getDb().getUserId();
        MyLogger.showLogWithLineNum(Log.WARN, platform.getName() + "userId---->" + userId);
        JsonObject body = new JsonObject();
        // Body is {"sid": platformSid, "openid": userId}.
        body.addProperty("sid", platformSid);
        body.addProperty("openid", userId);
        AgentClient.createService(InterfaceService.class)
                .thirdLogin(body.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<Login_Result>(LoginActivity.this) {
                    @Override
                    public void onSuccess(Login_Result data) {
                        onThirdLoginResult(data);
                    }

                    public void onThirdLoginResult(Login_Result loginResult) {
                        handleLoginResult(loginResult);
                    }

                    @Override
                    public void onError(String message) {
                        // On any thirdLogin error, opens LoginBindActivity with the same sid and
                        // openid to link a phone number.
                        LoginBindActivity.startAty(activity, platformSid, userId);
                    }
                });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only a missing WeChat client gets a toast; other failures are just logged.
        if (throwable instanceof WechatClientNotExistException) {
            UIUtil.showToast(this, "请安装最新版本的微信客户端");
        }
        MyLogger.showLogWithLineNum(Log.WARN, throwable.getMessage());
    }

    /**
     * Cancelling authorization leaves the screen as it was.
     */
    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the initSDK calls in the three click handlers.
        ShareSDK.stopSDK(this);
    }
}
