/*
 * Base for the app's fragments that ties the support-fragment lifecycle to a fixed sequence of
 * subclass hooks and cleans up on teardown. onAttach stores the host activity as both mActivity
 * and mContext and opens the login-user preferences. onCreateView asks the subclass for its layout
 * through createView and binds ButterKnife to it, and onViewCreated then runs init, setAdapter and
 * setListener in that order. Tasks that subclasses put in absTaskList are cancelled and the list
 * emptied when the view is destroyed. onDestroy hands the fragment to the leak watcher and
 * unregisters it from the default EventBus if it was registered.
 */
package com.uh.rdsp.service.collect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.uh.rdsp.MyApplication;
import com.uh.rdsp.R;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.util.NetUtil;
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends RxFragment {
    protected SharedPrefUtil mSharedPrefUtil;
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Subclasses add the tasks they start here so that onDestroyView can cancel them; the list is
     * final and is only emptied, never replaced.
     */
    protected final List<BaseTask> absTaskList = new ArrayList<BaseTask>();
    protected BaseTask absBaseTask;

    /**
     * onAttach主要做一些数据初始化功能
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        mActivity = activity;
        // Each fragment gets its own helper over the preferences file named loginUserSharedPref,
        // so subclasses can use it from onAttach onward.
        mSharedPrefUtil = new SharedPrefUtil(mContext, "loginUserSharedPref");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建Fragment布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = createView(inflater, container, savedInstanceState);
        // Binding happens before the view is returned, so fields injected by ButterKnife are ready
        // when onViewCreated calls init.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 该方法中一般是完成Fragment数据的装载
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // init runs first because setAdapter and setListener, both no-ops here, may rely on views
        // and data that init prepares.
        init(view, savedInstanceState);
        setAdapter();
        setListener();
    }


    @Override
    public void onDestroyView() {
        // Pending tasks are cancelled before the view goes away so their results are not delivered
        // to a destroyed view.
        cancelAllAbsTask();
        super.onDestroyView();
    }

    /**
     * 初始化数据
     *
     * @param view fragment视图
     * @param savedInstanceState Bundle
     */
    protected abstract void init(View view, Bundle savedInstanceState);

    /**
     * 获取fragment视图
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return fragment 视图
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 停止线程
     */
    protected void stop() {
        // Null entries and tasks already cancelled are skipped, and the shared list is cleared
        // afterwards whether or not anything was cancelled.
        for (BaseTask absTask : absTaskList) {
            if (null != absTask && !absTask.isCancelled()) {
                absTask.tryCancel();
            }
        }
        absTaskList.clear();
    }

    /**
     * 取消所有异步任务
     */
    protected void cancelAllAbsTask() {
        for (BaseTask absTask : absTaskList) {
            if (null != absTask && !absTask.isCancelled()) {
                absTask.tryCancel();
            }
        }
        absTaskList.clear();
    }

    /**
     * 取消给定队列中的异步任务并清空该队列
     *
     * @param taskList 任务队列
     */
    protected void cancelAllAbsTask(List<BaseTask> taskList) {
        // Works on any list the caller passes; an empty list simply stays empty, and the list is
        // cleared even if some entries were null.
        for (BaseTask absTask : taskList) {
            if (null != absTask && !absTask.isCancelled()) {
                absTask.tryCancel();
            }
        }
        taskList.clear();
    }

    /**
     * 销毁时进行内存泄露验证，并注销EventBus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The leak watcher is given this fragment after super.onDestroy, at the point where it
        // should become unreachable.
        MyApplication.getRefWatcher(getActivity()).watch(this);
        // Checking isRegistered first lets subclasses that never registered with EventBus reach
        // this point without unregistering an unknown subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 判断当前网络是否可用
     *
     * @return true:可用 false:不可用
     */
    protected boolean isNetConnected() {
        return NetUtil.isConnected(mActivity);
    }

    /**
     * 判断当前网络是否可用，不可用情况会有提示
     *
     * @return true:可用 false:不可用
     */
    protected boolean isNetConnectedWithHint() {
        boolean res = isNetConnected();
        if (!res) {
            // Shows the netiswrong string as a toast and still returns false, so callers only need
            // to return early.
            UIUtil.showToast(mActivity, R.string.netiswrong);
        }
        return res;
    }

    /**
     * 设置适配器
     */
    protected void setAdapter() {
    }

    /**
     * 设置监听器
     */
    protected void setListener() {
    }


    /**
     * 开启Activity，并把请求码放入intent
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // The request code is copied into the intent extra com.uh.rdsp.request_code so the started
        // activity can read which code launched it.
        intent.putExtra("com.uh.rdsp.request_code", requestCode);
        super.startActivityForResult(intent, requestCode, options);
    }
}
