/*
 * Base activity on NaviAppCompatActivity with the same creation order as XActivity: layout, view
 * binding, preferences, then init, setAdapter and setListener. Unlike XActivity, it keeps no task
 * list of its own, so onDestroy cancels nothing. stopBaseTask only acts on a list the caller
 * passes in. It also has helpers to start an activity by class, check connectivity, and add the
 * request code to every intent passed through startActivityForResult.
 */
package com.uh.rdsp.base.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.trello.navi.component.support.NaviAppCompatActivity;
import com.uh.rdsp.MyApplication;
import com.uh.rdsp.R;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.util.NetUtil;
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.util.UIUtil;

import java.util.List;

/**
 * Activity基类
 */
public abstract class NaviXActivity extends NaviAppCompatActivity
{
    protected Context  appContext;          // App全局Context

    /**
     * Set to this, and used as the Context for preferences, network checks and toasts.
     */
    protected Activity activity = this;     // 当前Activity
    /**
     * Opened in onCreate on the "loginUserSharedPref" file; it is null before that.
     */
    protected SharedPrefUtil mSharedPrefUtil;
    protected MyApplication getAppInstance()
    {
        return (MyApplication) this.getApplication();
    }

    protected abstract void setContentView();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up views in it. init runs after, so
        // it can use bound views and mSharedPrefUtil.
        setContentView();
        ButterKnife.bind(this);
        appContext = this.getApplicationContext();
        mSharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
        init(savedInstanceState);
        setAdapter();
        setListener();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }


    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected void setAdapter()
    {
    }

    protected void setListener()
    {
    }

    /**
     * Skips null and already-cancelled tasks, then clears the caller's list in place.
     */
    protected void stopBaseTask(List<BaseTask> taskList)
    {
        for (BaseTask task : taskList)
        {
            if (task != null && !task.isCancelled())
            {
                task.tryCancel();
            }
        }
        taskList.clear();
    }

    /**
     * 简化版
     * startActivity
     */
    public void startActivity(Class<?> cls)
    {
        startActivityWithBundle(cls, null);
    }

    /**
     * When bundle is null, no extras are added.
     */
    public void startActivityWithBundle(Class<?> cls, Bundle bundle)
    {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null)
        {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * 判断网络是否连接
     */
    protected boolean isNetConnected()
    {
        boolean isConnected = NetUtil.isConnected(activity);
        return isConnected;
    }

    /**
     * Shows the netiswrong toast when offline and passes the result on unchanged.
     */
    protected boolean isNetConnectedWithHint()
    {
        boolean isConnected = isNetConnected();
        if (!isConnected)
        {
            UIUtil.showToast(activity, R.string.netiswrong);
        }
        return isConnected;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        // The started activity finds the request code under "com.uh.rdsp.request_code".
        intent.putExtra("com.uh.rdsp.request_code", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
}
