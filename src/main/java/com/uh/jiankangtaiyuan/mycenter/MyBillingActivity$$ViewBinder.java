package com.uh.jiankangtaiyuan.mycenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class MyBillingActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.mycenter.MyBillingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearlayout1, "field 'linearlayout1'");
    target.linearlayout1 = finder.castView(view, R.id.linearlayout1, "field 'linearlayout1'");
    view = finder.findRequiredView(source, R.id.linearlayout2, "field 'linearlayout2'");
    target.linearlayout2 = finder.castView(view, R.id.linearlayout2, "field 'linearlayout2'");
    view = finder.findRequiredView(source, R.id.linearlayout3, "field 'linearlayout3'");
    target.linearlayout3 = finder.castView(view, R.id.linearlayout3, "field 'linearlayout3'");
    view = finder.findRequiredView(source, R.id.linearlayout4, "field 'linearlayout4'");
    target.linearlayout4 = finder.castView(view, R.id.linearlayout4, "field 'linearlayout4'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
  }

  @Override public void unbind(T target) {
    target.linearlayout1 = null;
    target.linearlayout2 = null;
    target.linearlayout3 = null;
    target.linearlayout4 = null;
    target.tv3 = null;
    target.tv4 = null;
  }
}
