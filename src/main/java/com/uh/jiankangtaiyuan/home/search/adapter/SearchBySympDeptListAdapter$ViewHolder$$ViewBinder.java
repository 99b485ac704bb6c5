package com.uh.jiankangtaiyuan.home.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class SearchBySympDeptListAdapter$ViewHolder$$ViewBinder<T extends SearchBySympDeptListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both tv_dep and tv_disease must exist in adapter_dep, or binding fails when the row's holder
    // is created.
    view = finder.findRequiredView(source, R.id.tv_dep, "field 'tvDep'");
    target.tvDep = (TextView) finder.castView(view, R.id.tv_dep, "field 'tvDep'");
    view = finder.findRequiredView(source, R.id.tv_disease, "field 'tvDisease'");
    target.tvDisease = (TextView) finder.castView(view, R.id.tv_disease, "field 'tvDisease'");
  }

  /**
   * Clears both text views so the holder no longer holds them.
   */
  @Override public void unbind(T target) {
    target.tvDep = null;
    target.tvDisease = null;
  }
}
