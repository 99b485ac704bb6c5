package com.uh.jiankangtaiyuan.service;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

/**
 * Binds the list view for TsksActivity. There is no parent binder.
 */
public class TsksActivity$$ViewBinder<T extends TsksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.activity_tsks_listview, "field 'mListView'");
    target.mListView = (KJListView) finder.castView(view, R.id.activity_tsks_listview, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {

    // Drops the list reference on unbind.
    target.mListView = null;
  }
}
