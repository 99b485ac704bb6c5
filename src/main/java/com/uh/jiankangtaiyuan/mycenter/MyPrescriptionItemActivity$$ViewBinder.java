package com.uh.jiankangtaiyuan.mycenter;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class MyPrescriptionItemActivity$$ViewBinder<T extends MyPrescriptionItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is not found. Every id bound here
    // must therefore exist in activity_myprescriptionitem.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.checkhos, "field 'checkhos'");
    target.checkhos = finder.castView(view, R.id.checkhos, "field 'checkhos'");
    view = finder.findRequiredView(source, R.id.checkdep, "field 'checkdep'");
    target.checkdep = finder.castView(view, R.id.checkdep, "field 'checkdep'");
    view = finder.findRequiredView(source, R.id.reporttime, "field 'reporttime'");
    target.reporttime = finder.castView(view, R.id.reporttime, "field 'reporttime'");
    view = finder.findRequiredView(source, R.id.reportdoc, "field 'reportdoc'");
    target.reportdoc = finder.castView(view, R.id.reportdoc, "field 'reportdoc'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.name = null;
    target.checkhos = null;
    target.checkdep = null;
    target.reporttime = null;
    target.reportdoc = null;
    target.tips = null;
    target.username = null;
  }
}
