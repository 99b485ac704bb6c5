/*
 * Base for the app's screens. onCreate runs a fixed order: the layout from setContentView,
 * ButterKnife binding, registering on the shared main-thread bus, the shared-preference helper,
 * and then the subclass hooks init, setAdapter and setListener. onDestroy undoes the bus
 * registration and cancels the tasks kept in absTaskList before the parent tears down. Helpers
 * start other activities by class, with or without extras, and check connectivity with or without
 * a toast.
 */
package com.uh.jiankangtaiyuan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.uh.jiankangtaiyuan.MyApplication;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.common.bus.MainThreadBus;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.util.NetUtil;
import com.uh.jiankangtaiyuan.util.SharedPrefUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import java.util.ArrayList;

/**
 * Activity基类
 */
public abstract class XActivity extends AppCompatActivity {
    /**
     * Tasks added here are cancelled, and the list is emptied, when the activity is destroyed.
     */
    public final ArrayList<BaseTask> absTaskList = new ArrayList<>();//手动异步任务
    public AbsBaseTask absBaseTask;
    public Context appContext;
    public SharedPrefUtil mSharedPrefUtil;

    public Activity activity = this;

    public Bus getBus() {
        return MainThreadBus.getInstance();
    }

    public MyApplication getAppInstance() {
        return (MyApplication) getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        // Must follow setContentView, since ButterKnife looks up the bound views in the layout
        // just set.
        ButterKnife.bind(this);
        getBus().register(this);
        appContext = getApplicationContext();
        mSharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
        // Runs after the bus, appContext and mSharedPrefUtil are ready, so init can already use
        // them.
        init(savedInstanceState);
        setAdapter();
        setListener();
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract void setContentView();

    protected void setAdapter() {

    }

    public void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        getBus().unregister(this);

        stopBaseTask();
        super.onDestroy();
    }

    /**
     * Null entries and tasks already cancelled are skipped, and the caller's list is emptied
     * afterwards even if nothing was cancelled.
     */
    public void stopBaseTask(final ArrayList<BaseTask> absTaskList) {
        for (BaseTask baseTask : absTaskList) {
            if (baseTask != null && !baseTask.isCancelled()) {
                baseTask.tryCancel();
            }
        }
        absTaskList.clear();
    }

    public void stopBaseTask() {
        for (BaseTask baseTask : absTaskList) {
            if (baseTask != null && !baseTask.isCancelled()) {
                baseTask.tryCancel();
            }
        }

        absTaskList.clear();
    }

    public void startActivity(Class<?> cls) {
        startActivityWithBundle(cls, null);
    }

    public void startActivityWithBundle(Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
    }

    public boolean isNetConnected() {
        return NetUtil.isConnected(activity);
    }

    public boolean isNetConnectedWithHint() {
        boolean isNetConnected = isNetConnected();
        if (!isNetConnected) {
            UIUtil.showToast(activity, R.string.netiswrong);
        }
        return isNetConnected;
    }

    /**
     * Goes through the override below, so the request-code extra is added here too.
     */
    protected void startActivityForResult(final Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Stores the request code in the intent under a fixed key, so the started activity can
        // read which code it was opened with.
        intent.putExtra("com.uh.rdsp.request_code", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
}
