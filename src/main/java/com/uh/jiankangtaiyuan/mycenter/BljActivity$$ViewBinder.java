/*
 * Binds the required webview view from source into target's webview field, failing with the given
 * field description if the id is absent; unbind clears that field so target no longer holds the
 * view.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class BljActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.mycenter.BljActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
