/*
 * Connects the webview view of the bound layout to the activity's webview field when ButterKnife
 * binds it; findRequiredView fails when that id is absent, and unbind sets the field back to null.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class IntroduceDepItemActivity$$ViewBinder<T extends IntroduceDepItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
