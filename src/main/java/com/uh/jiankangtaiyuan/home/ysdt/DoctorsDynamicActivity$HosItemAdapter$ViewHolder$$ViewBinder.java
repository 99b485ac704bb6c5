package com.uh.jiankangtaiyuan.home.ysdt;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the hospital row's name and check icon by id. findRequiredView fails when either id is
 * missing from the inflated layout.
 */
public class DoctorsDynamicActivity$HosItemAdapter$ViewHolder$$ViewBinder<T extends DoctorsDynamicActivity.HosItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvname, "field 'tvname'");
    target.tvname = finder.castView(view, R.id.tvname, "field 'tvname'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'");
    target.iv_check = finder.castView(view, R.id.iv_check, "field 'iv_check'");
  }

  /**
   * Clears both bound views so the holder stops referencing them.
   */
  @Override public void unbind(T target) {
    target.tvname = null;
    target.iv_check = null;
  }
}
