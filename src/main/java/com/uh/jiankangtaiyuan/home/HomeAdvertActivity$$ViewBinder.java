/*
 * ButterKnife binder for HomeAdvertActivity: bind finds the required homeAdvertWebview view in
 * source, casts it to LJWebView and stores it in webview, and unbind sets that field back to null.
 */
package com.uh.jiankangtaiyuan.home;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class HomeAdvertActivity$$ViewBinder<T extends HomeAdvertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeAdvertWebview, "field 'webview'");
    target.webview = finder.<LJWebView>castView(view, R.id.homeAdvertWebview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
