package com.uh.jiankangtaiyuan.service;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Butter Knife binder for mListView. findRequiredView fails if the layout lacks this ID, and
 * unbind sets the field back to null.
 */
public class TsksJbzqActivityListActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.service.TsksJbzqActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_service_tsks_jbzq_activity_list_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.activity_service_tsks_jbzq_activity_list_listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
