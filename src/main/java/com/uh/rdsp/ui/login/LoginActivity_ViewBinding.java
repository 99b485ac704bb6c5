/*
 * Butter Knife binding for LoginActivity: the constructor finds the QQ, Sina Weibo and WeChat
 * login icons in the source view and wires each to its click method on the activity, and unbind
 * detaches them. The views are kept in fields so unbind can clear their listeners.
 */
package com.uh.rdsp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
	protected T target;

	private View qqLoginView;
	private View sinaWeiboLoginView;
	private View weChatLoginView;

	@UiThread
	public LoginActivity_ViewBinding(final T activity, View source) {
		this.target = activity;

		View view;
		// findRequiredView throws if the id is missing from the layout; the string names the
		// method for that error message.
		view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onQQLoginClick'");
		qqLoginView = view;
		// DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps starts one
		// authorization.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onQQLoginClick();
			}
		});

		view = Utils.findRequiredView(source, R.id.iv_login_sinaweibo, "method 'onSinaWeiBoClick'");
		sinaWeiboLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onSinaWeiBoClick();
			}
		});

		view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onWeChatClick'");
		weChatLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onWeChatClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second unbind fails fast instead of touching already-cleared fields.
		if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
		qqLoginView.setOnClickListener(null);
		qqLoginView = null;
		sinaWeiboLoginView.setOnClickListener(null);
		sinaWeiboLoginView = null;
		weChatLoginView.setOnClickListener(null);
		weChatLoginView = null;
		this.target = null;
	}
}
