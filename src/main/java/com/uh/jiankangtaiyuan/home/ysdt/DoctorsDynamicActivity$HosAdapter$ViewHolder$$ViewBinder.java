package com.uh.jiankangtaiyuan.home.ysdt;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the area row's name text and nested hospital list by id. findRequiredView fails when
 * either id is missing from the layout.
 */
public class DoctorsDynamicActivity$HosAdapter$ViewHolder$$ViewBinder<T extends DoctorsDynamicActivity.HosAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hos, "field 'tvHos'");
    target.tvHos = finder.castView(view, R.id.tv_hos, "field 'tvHos'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Clears the bound views so the holder no longer references them.
   */
  @Override public void unbind(T target) {
    target.tvHos = null;
    target.listview = null;
  }
}
