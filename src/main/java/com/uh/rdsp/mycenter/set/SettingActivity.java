/*
 * A settings hub whose public View methods act as click targets. They open password change, system
 * settings, feedback, the version check, about-us and logout. Password change and feedback require
 * a login; otherwise they open the login screen with a "login" extra of "1". Logout asks for
 * confirmation and then posts the stored user id. On code "1" it clears the local database and the
 * stored user fields, returns to the main screen on tab 1 and closes. The update checker is kept
 * in a field so onDestroy can clean it up.
 */
package com.uh.rdsp.mycenter.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.bookingbean.SuccResult;
import com.uh.rdsp.chat.IConnectionStatusCallback;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.login.MainActivity;
import com.uh.rdsp.mycenter.UpdatePaswActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UpdateUtil;
import com.uh.rdsp.view.AlertDialog;

import org.json.JSONObject;
import org.json.JSONTokener;

public class SettingActivity extends BaseActivity implements IConnectionStatusCallback {
    private UpdateUtil updateUtil;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
    }

    /**
     * Returns true, opting this screen into the base class's activity list.
     */
    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.set));
    }

    /**
     * 跳转到修改密码
     *
     * @param view
     */
    public void updatePasword(View view) {
        if (new LoginUtil(activity).isLogin()) {
            startActivity(UpdatePaswActivity.class);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("login", "1");
            startActivity(intent);
        }
    }

    /**
     * 跳转到系统设置
     *
     * @param view
     */
    public void set(View view) {
        startActivity(SystemsettingActivity.class);
    }

    /**
     * 跳转到反馈意见
     *
     * @param view
     */
    public void feedback(View view) {
        //反馈意见需要去登陆
        if (new LoginUtil(activity).isLogin()) {
            startActivity(FeedbackActiviy1_5.class);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("login", "1");
            startActivity(intent);
        }
    }

    /**
     * 跳转到检查更新
     *
     * @param view
     */
    public void updateVersion(View view) {
        if (isNetConnectedWithHint()) {
            // Each tap creates a new checker that replaces the field, so only the latest one is
            // cleaned up in onDestroy.
            updateUtil = new UpdateUtil(activity);
            updateUtil.checkUpdateVersion(true);
        }
    }

    /**
     * 跳转到关于我们
     *
     * @param view
     */
    public void abount(View view) {
        startActivity(AboutUsActivity.class);
    }

    /**
     * 退出登录
     *
     * @param view
     */
    public void logOut(View view) {
        showLogoutDialog();
    }

    /**
     * 显示注销账号对话框
     */
    private void showLogoutDialog() {
        new AlertDialog(this).builder().setTitle(getString(R.string.current_account))
                .setPositiveButton("确认退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitAccount();
                    }
                }).setNegativeButton(getString(R.string.cancel)).show();
    }

    //退出账号
    private void exitAccount() {
        // userid is null when nothing is stored, and it is sent as it is.
        String userid = mSharedPrefUtil.getString("userid", null);
        absBaseTask = new AbsBaseTask(activity,
                JSONObjectUtil.Quit(userid),
                "https://health.example/health/app/harsUserinfo/exit", true) {
            @Override
            protected void onResponse(String retString) throws Exception {
                // The code is read with org.json before any Gson parsing. getString throws a
                // JSONException when "code" is missing, which ends onResponse before any message
                // is shown.
                JSONObject jsonObject = (JSONObject) new JSONTokener(retString).nextValue();
                String code = jsonObject.getString("code");
                if (code.equals("1")) {
                    SuccResult result = new Gson().fromJson(retString, SuccResult.class);
                    UIUtil.showToast(activity, result.getMsg());
                    // On success the local database is cleared first, then the four user fields
                    // are set to null and committed before the main screen opens.
                    DBManager.getInstance(appContext).cleanUp();
                    mSharedPrefUtil.putString("userid", null);
                    mSharedPrefUtil.putString("username", null);
                    mSharedPrefUtil.putString("headimg", null);
                    mSharedPrefUtil.putString("phone", null);
                    mSharedPrefUtil.commit();
                    // TAB=1 goes into the intent both directly and through the bundle; both write
                    // the same key and value.
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB", 1);
                    Intent intent = new Intent(activity, MainActivity.class);
                    // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to the
                    // front and removes the screens above it, instead of stacking a new instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("TAB", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    SuccResult result = new Gson().fromJson(retString, SuccResult.class);
                    UIUtil.showToast(activity, result.getMsg());
                }
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }

    @Override
    protected void onDestroy() {
        // updateUtil stays null until a version check has been started, hence the guard.
        if (updateUtil != null) {
            updateUtil.cleanUp();
        }
        super.onDestroy();
    }

    /**
     * Left empty: connection status changes are ignored on this screen.
     */
    @Override
    public void connectionStatusChanged(int connectedState, String reason) {
    }
}
