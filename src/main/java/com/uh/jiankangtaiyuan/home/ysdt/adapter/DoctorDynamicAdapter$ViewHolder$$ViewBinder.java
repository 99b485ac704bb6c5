package com.uh.jiankangtaiyuan.home.ysdt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.util.NoScrollGridView;
import com.uh.jiankangtaiyuan.view.FlowGroupView;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

/**
 * Fills a ViewHolder from a row view. Each field is looked up by id and cast to its declared type.
 */
public class DoctorDynamicAdapter$ViewHolder$$ViewBinder<T extends DoctorDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so every field is non-null once bind
    // returns.
    view = finder.findRequiredView(source, R.id.tv_greatcount, "field 'mTvGreatcount'");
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

  /**
   * Clears every reference so the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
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
