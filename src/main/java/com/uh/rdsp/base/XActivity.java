/*
 * Base activity on RxAppCompatActivity that fixes the creation order: layout, view binding,
 * preferences, then the subclass hooks init, setAdapter and setListener. It holds a list of
 * BaseTask objects, which onDestroy cancels and clears. It also has helpers to start an activity
 * by class, check connectivity, and add the request code to every intent passed through
 * startActivityForResult.
 */
package com.uh.rdsp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.uh.rdsp.MyApplication;
import com.uh.rdsp.R;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.util.NetUtil;
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.util.UIUtil;

import java.util.ArrayList;

public abstract class XActivity extends RxAppCompatActivity
{
    /**
     * Opened in onCreate on the "loginUserSharedPref" file; it is null before that.
     */
    protected SharedPrefUtil mSharedPrefUtil;
    protected AbsBaseTask absBaseTask;
    protected Context appContext;// App全局Context
    /**
     * Only tasks that subclasses add here are cancelled in onDestroy.
     */
    protected final ArrayList<BaseTask> absTaskList = new ArrayList<>();
    /**
     * Set to this, and used as the Context for preferences, network checks and toasts.
     */
    protected Activity activity = this;// 当前Activity

    protected MyApplication getAppInstance()
    {
        return (MyApplication) this.getApplication();
    }

    protected abstract void setContentView();
    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks views up in it. init runs
        // after both, so it can use bound views and mSharedPrefUtil.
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
        // Tasks are cancelled before super.onDestroy tears the activity down.
        stopBaseTask();
        super.onDestroy();
    }

    /**
     * Skips null tasks and tasks already cancelled. It then clears the caller's list in place, so
     * the same task is not cancelled again by a later call.
     */
    protected void stopBaseTask(ArrayList<BaseTask> taskList)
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
     * Same cancel-then-clear steps, applied to absTaskList.
     */
    protected void stopBaseTask()
    {
        for (BaseTask task : absTaskList)
        {
            if (task != null && !task.isCancelled())
            {
                task.tryCancel();
            }
        }
        absTaskList.clear();
    }

    protected void setAdapter()
    {
    }

    protected void setListener()
    {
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
     * When bundle is null, the intent carries no extras.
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
     * Shows the netiswrong toast when offline and returns the same result as isNetConnected.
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

    /**
     * Builds an explicit intent and sends it through the override below, so it also gets the
     * request-code extra.
     */
    protected void startActivityForResult(Class<?> supplierInputActivityClass, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClass(this, supplierInputActivityClass);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        // The started activity can read the request code under "com.uh.rdsp.request_code".
        intent.putExtra("com.uh.rdsp.request_code", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
}
