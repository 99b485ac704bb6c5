package com.uh.jiankangtaiyuan.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * ButterKnife finds this binder by its name when ViewHolder's constructor calls ButterKnife.bind.
 */
public class JkztAdapter$ViewHolder$$ViewBinder<T extends JkztAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every view is required. findRequiredView fails if an id is missing from the inflated layout,
   * and the message names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_bottom = finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
  }

  /**
   * Clears all five fields so the holder stops referring to the views.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivBg = null;
    target.layout_bottom = null;
  }
}
