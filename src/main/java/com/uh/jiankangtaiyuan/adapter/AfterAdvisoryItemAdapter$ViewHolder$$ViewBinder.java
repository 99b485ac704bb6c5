package com.uh.jiankangtaiyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Each id is looked up as required, so a row layout without tvName, tvDate or ivchat fails at bind
 * time instead of leaving a null field.
 */
public class AfterAdvisoryItemAdapter$ViewHolder$$ViewBinder<T extends AfterAdvisoryItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ivchat, "field 'ivchat'");
    target.ivchat = finder.castView(view, R.id.ivchat, "field 'ivchat'");
  }

  /**
   * Clears all three fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDate = null;
    target.ivchat = null;
  }
}
