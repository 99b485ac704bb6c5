/*
 * Base for screens built on the Navi activity, whose lifecycle events the Navi library lets other
 * code observe. onCreate runs setContentView, ButterKnife binding, bus registration, the
 * preference helper and then init, setAdapter and setListener. onDestroy lets the parent finish
 * first and then unregisters from the bus. Unlike XActivity it keeps no task list, so callers pass
 * their own to stopBaseTask.
 */
package com.uh.jiankangtaiyuan.base.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.trello.navi.component.support.NaviAppCompatActivity;
import com.uh.jiankangtaiyuan.MyApplication;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.common.bus.MainThreadBus;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.util.NetUtil;
import com.uh.jiankangtaiyuan.util.SharedPrefUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import java.util.List;

/**
 * Activity基类
 */
public abstract class NaviXActivity extends NaviAppCompatActivity {
    public Context appContext;
    public SharedPrefUtil mSharedPrefUtil;

    /**
     * Refers to this object and serves as the Context for preferences, connectivity checks and
     * toasts.
     */
    public Activity activity = this;

    public Bus getBus() {
        return MainThreadBus.getInstance();
    }

    protected MyApplication getAppInstance() {
        return (MyApplication) getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ButterKnife.bind(this);
        // Must be matched by the unregister call in onDestroy, or the bus keeps delivering events
        // to this activity.
        getBus().register(this);
        appContext = getApplicationContext();
        mSharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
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
        super.onDestroy();
        getBus().unregister(this);
    }

    /**
     * Skips null and already cancelled tasks, cancels the rest, then clears the caller's list.
     */
    public void stopBaseTask(final List<BaseTask> absTaskList) {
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

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Adds the request code as an extra, so each activity launched for a result can read its
        // own code.
        intent.putExtra("com.uh.rdsp.request_code", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
    
}
