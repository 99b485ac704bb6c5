package com.uh.jiankangtaiyuan.mycenter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class MyBillingDetailActivity2$$ViewBinder<T extends com.uh.jiankangtaiyuan.mycenter.MyBillingDetailActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override public void unbind(T target) {
    target.btn = null;
  }
}
