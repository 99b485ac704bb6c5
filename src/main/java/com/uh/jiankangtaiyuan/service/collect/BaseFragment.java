/*
 * Base for the favorite-list fragments, running a fixed lifecycle. onAttach caches the activity,
 * context and a preference helper, and onCreate registers on the main-thread event bus.
 * onCreateView gets the subclass view and binds it; onViewCreated then calls init, setAdapter and
 * setListener in that order. Tasks that subclasses add to absTaskList are cancelled by stop and
 * again in onDestroyView. onDestroy unregisters from the bus and hands the fragment to the
 * application's ref watcher.
 */
package com.uh.jiankangtaiyuan.service.collect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.uh.jiankangtaiyuan.MyApplication;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.common.bus.MainThreadBus;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.util.NetUtil;
import com.uh.jiankangtaiyuan.util.SharedPrefUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * Latest task started by a subclass; each request overwrites it, so cancelling goes through
	 * absTaskList instead.
	 */
	public BaseTask absBaseTask;
	/**保存相应的任务类，用于stop和onDestroyView时取消之*/
	public final List<BaseTask> absTaskList = new ArrayList<>();
	public Activity mActivity;
	public Context mContext;
	public SharedPrefUtil mSharedPrefUtil;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = activity;
		mActivity = activity;
		// Subclasses read and write the "loginUserSharedPref" file through this helper, so it is
		// usable only after attach.
		mSharedPrefUtil = new SharedPrefUtil(mContext, "loginUserSharedPref");
	}

	public Bus getBus() {
		return MainThreadBus.getInstance();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister call in onDestroy.
		getBus().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		final View view = createView(inflater, container, savedInstanceState);
		// Binding happens after createView returns, so bound views exist before onViewCreated
		// calls init.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Subclasses build their list view in init, and setAdapter and setListener use it, so this
		// order must be kept.
		init(view, savedInstanceState);
		setAdapter();
		setListener();
	}

	public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	
	public abstract void init(View view, Bundle savedInstanceState);
	
	public void setAdapter() {
	}

	public void setListener() {
	}

	@Override
	public void onDestroyView() {
		cancelAllAbsTask();
		super.onDestroyView();
	}

	/**
	 * Cancels each non-null task not already cancelled, then empties the list; subclasses call it
	 * before each new request, so the list holds one task afterwards.
	 */
	public void stop() {
		for (BaseTask task : absTaskList) {
			if (task != null && !task.isCancelled()) {
				task.tryCancel();
			}
		}
		absTaskList.clear();
	}

	protected void cancelAllAbsTask() {
		for (BaseTask task : absTaskList) {
			if (task != null && !task.isCancelled()) {
				task.tryCancel();
			}
		}
		absTaskList.clear();
	}
	
	/**
	 * Same loop over a caller-supplied list, which is cleared afterwards; null entries are
	 * skipped.
	 */
	public void cancelAllAbsTask(List<BaseTask> list) {
		for (BaseTask task : list) {
			if (task != null && !task.isCancelled()) {
				task.tryCancel();
			}
		}
		list.clear();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		getBus().unregister(this);
		MyApplication.getRefWatcher(getActivity()).watch(this);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
		// Each launched intent also carries its request code as an extra under
		// "com.uh.rdsp.request_code".
		intent.putExtra("com.uh.rdsp.request_code", requestCode);
		super.startActivityForResult(intent, requestCode, options);
	}

	protected boolean isNetConnected() {
		return NetUtil.isConnected(mActivity);
	}

	/**
	 * Shows the netiswrong toast when offline, so callers need no message of their own.
	 */
	public boolean isNetConnectedWithHint() {
		boolean flag = isNetConnected();
		if (!flag) {
			UIUtil.showToast(mActivity, R.string.netiswrong);
		}
		return flag;
	}
}
