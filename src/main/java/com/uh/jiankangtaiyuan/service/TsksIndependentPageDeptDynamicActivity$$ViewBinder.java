package com.uh.jiankangtaiyuan.service;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds only the KJListView; a layout without its id makes binding fail. unbind clears the field.
 */
public class TsksIndependentPageDeptDynamicActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.service.TsksIndependentPageDeptDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_tsks_independent_page_dept_dynamic_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.activity_tsks_independent_page_dept_dynamic_listview, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
