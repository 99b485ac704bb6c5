package com.uh.jiankangtaiyuan.mycenter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class BillingSuccessActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.mycenter.BillingSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
  }

  @Override public void unbind(T target) {
    target.btn1 = null;
    target.btn2 = null;
  }
}
