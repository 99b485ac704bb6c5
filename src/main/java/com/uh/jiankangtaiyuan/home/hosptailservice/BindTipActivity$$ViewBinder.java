/*
 * Assigns BindTipActivity's webview field from the view with id webview, failing with the field
 * description if that view is missing. unbind sets the field back to null.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class BindTipActivity$$ViewBinder<T extends BindTipActivity>  implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
		target.webview = (LJWebView) finder.castView(view, R.id.webview, "field 'webview'");
	}

	@Override public void unbind(T target) {
		target.webview = null;
	}
}
