/*
 * Base for the app's activities: onCreate registers the activity with AppManager, sets the layout,
 * binds views with ButterKnife and fills the shared fields, then calls the subclass hooks init,
 * setListener and setAdapter in that order. Two boolean hooks decide whether the activity is added
 * to the application's groups 1 and 2 on create and removed on destroy. Background tasks kept in
 * absTaskList are cancelled when the activity is destroyed. Helpers start other activities by
 * class, and every request-code launch carries its code as an intent extra.
 */
package com.uh.rdsp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.uh.rdsp.MyApplication;
import com.uh.rdsp.R;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.util.AppManager;
import com.uh.rdsp.util.NetUtil;
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Each task held here is cancelled and the list emptied by stopBaseTask() when the activity is
     * destroyed.
     */
    protected List<BaseTask> absTaskList = new ArrayList<>();
    protected Activity activity;
    protected Context appContext;
    protected BaseTask absBaseTask;
    protected SharedPrefUtil mSharedPrefUtil;


    /**
     * Runs before ButterKnife.bind, so it must set the layout whose views are bound.
     */
    protected abstract void setContentView();

    protected abstract void init(Bundle savedInstanceState);

    protected MyApplication getAppInstance() {
        return (MyApplication) getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView();
        // Binding has to follow setContentView(), because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        if (isAdd2ActivityList1()) {
            getAppInstance().addActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().addActivity(this, 2);
        }
        // These fields are set before init() so that init, setListener and setAdapter can use
        // activity, appContext and the "loginUserSharedPref" preferences.
        activity = this;
        appContext = getApplicationContext();
        mSharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
        init(savedInstanceState);
        setListener();
        setAdapter();
    }

    /**
     * Returning true adds the activity to group 1 in onCreate and removes it in onDestroy; the
     * result must be the same at both calls or the registration is left unbalanced.
     */
    protected boolean isAdd2ActivityList1() {
        return false;
    }

    protected boolean isAdd2ActivityList2() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Tasks are cancelled before super.onDestroy() so none keeps running for an activity that
        // is going away.
        stopBaseTask();
        if (isAdd2ActivityList1()) {
            getAppInstance().removeActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().removeActivity(this, 2);
        }
        super.onDestroy();
    }

    /**
     * Null entries and tasks that are already cancelled are skipped, and the list is cleared
     * afterwards so it can be filled again.
     */
    protected void stopBaseTask(List<BaseTask> mList) {
        for (BaseTask task : mList) {
            if (task != null && !task.isCancelled()) {
                task.tryCancel();
            }
        }
        mList.clear();
    }

    protected void stopBaseTask() {
        for (BaseTask task : absTaskList) {
            if (task != null && !task.isCancelled()) {
                task.tryCancel();
            }
        }
        absTaskList.clear();
    }

    protected void stop() {
        for (BaseTask task : absTaskList) {
            if (task != null && !task.isCancelled()) {
                task.tryCancel();
            }
        }
        absTaskList.clear();
    }

    protected void showErrorView() {
    }

    /**
     * 设置各种监听
     */
    protected void setListener() {
    }

    /**
     * 设置各种适配器
     */
    public void setAdapter() {
    }

    /**
     * 响应点击后返回上一页
     */
    public void backClick(View v) {
        finish();
    }

    public void startActivity(Class<?> cla) {
        startActivityWithBundle(cla, null);
    }

    /**
     * With a null bundle the intent is sent without extras.
     */
    public void startActivityWithBundle(Class<?> cla, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cla);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    protected boolean isNetConnected() {
        return NetUtil.isConnected(activity);
    }

    /**
     * Returns the same result as isNetConnected() and also shows the R.string.netiswrong toast
     * when offline; it uses the activity field, which is only set in onCreate.
     */
    protected boolean isNetConnectedWithHint() {
        boolean isNetConnected = isNetConnected();
        if (!isNetConnected) {
            UIUtil.showToast(activity, R.string.netiswrong);
        }
        return isNetConnected;
    }

    /**
     * Goes through the overridden startActivityForResult(Intent, int) below, so this launch also
     * gets the request-code extra.
     */
    protected void startActivityForResult(Class<?> cla, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cla);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 设置activity中的title
     *
     * @param title 标题字符串
     */
    public void setMyActTitle(String title) {
        TextView titleTextView = findViewById(R.id.base_title);
        if (titleTextView != null)
            titleTextView.setText(title);
    }

    public void setMyActTitle(int titleResId) {
        TextView titleTextView = findViewById(R.id.base_title);
        titleTextView.setText(titleResId);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every for-result launch from this activity, including the class-based overload, stores
        // requestCode under "com.uh.rdsp.request_code", and the started activity can read it from
        // its intent.
        intent.putExtra("com.uh.rdsp.request_code", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
}
