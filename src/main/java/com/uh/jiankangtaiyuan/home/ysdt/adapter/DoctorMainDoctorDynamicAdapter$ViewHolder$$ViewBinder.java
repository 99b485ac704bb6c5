package com.uh.jiankangtaiyuan.home.ysdt.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class DoctorMainDoctorDynamicAdapter$ViewHolder$$ViewBinder<T extends DoctorMainDoctorDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the row layout lacks the id, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_greatcount, "field 'mTvGreatcount'");
    // castView casts the found view to the field's declared type.
    target.mTvGreatcount = finder.castView(view, R.id.tv_greatcount, "field 'mTvGreatcount'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'mTvReadCount'");
    target.mTvReadCount = finder.castView(view, R.id.tv_read_count, "field 'mTvReadCount'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    view = finder.findRequiredView(source, R.id.dep, "field 'dep'");
    target.dep = finder.castView(view, R.id.dep, "field 'dep'");
    view = finder.findRequiredView(source, R.id.flowGroupView, "field 'flowGroupView'");
    target.flowGroupView = finder.castView(view, R.id.flowGroupView, "field 'flowGroupView'");
    view = finder.findRequiredView(source, R.id.adapter_doctor_dynamic_list_new_gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.adapter_doctor_dynamic_list_new_gridView, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.mTvGreatcount = null;
    target.mTvReadCount = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.head = null;
    target.name = null;
    target.hospital = null;
    target.dep = null;
    target.flowGroupView = null;
    target.gridView = null;
  }
}
