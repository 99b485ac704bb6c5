/*
 * Connects AdmissionActivity's webview field to the view with id webview, and clears the field on
 * unbind. findRequiredView fails with the quoted field description if the layout lacks that view.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class AdmissionActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.hosptailservice.AdmissionActivity>  implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
		target.webview = (LJWebView) finder.castView(view, R.id.webview, "field 'webview'");
	}

	@Override public void unbind(T target) {
		target.webview = null;
	}
}
