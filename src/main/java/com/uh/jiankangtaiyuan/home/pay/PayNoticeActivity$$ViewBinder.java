/*
 * On bind, assigns the view with id payNoticeWebview to the activity's webView field, throwing if
 * the view is missing or cannot be cast. On unbind, sets the field back to null.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class PayNoticeActivity$$ViewBinder<T extends PayNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payNoticeWebview, "field 'webView'");
    target.webView = finder.castView(view, R.id.payNoticeWebview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
