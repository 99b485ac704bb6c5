package com.uh.jiankangtaiyuan.home.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class RefundRuleActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.pay.RefundRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refundRuleWebview, "field 'webview'");
    target.webview = finder.castView(view, R.id.refundRuleWebview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
