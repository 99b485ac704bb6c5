package com.uh.jiankangtaiyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class TsksListAdapter$ViewHolder$$ViewBinder<T extends TsksListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is missing from the row layout; the text names the field in that error.
    view = finder.findRequiredView(source, R.id.adapter_tsks_item_dept_pic, "field 'iv_bgImg'");
    target.iv_bgImg = finder.castView(view, R.id.adapter_tsks_item_dept_pic, "field 'iv_bgImg'");
    view = finder.findRequiredView(source, R.id.adapter_tsks_item_dept_name, "field 'tv_deptName'");
    target.tv_deptName = finder.castView(view, R.id.adapter_tsks_item_dept_name, "field 'tv_deptName'");
    view = finder.findRequiredView(source, R.id.adapter_tsks_item_hospital_name, "field 'tv_hospitalName'");
    target.tv_hospitalName = finder.castView(view, R.id.adapter_tsks_item_hospital_name, "field 'tv_hospitalName'");
  }

  /**
   * Clears the view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.iv_bgImg = null;
    target.tv_deptName = null;
    target.tv_hospitalName = null;
  }
}
