package com.uh.jiankangtaiyuan.home.ysdt;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds tv_text to mText, and binding fails if the layout lacks it. unbind clears the field.
 */
public class LeftDownMenuAdapter$ViewHolder$$ViewBinder<T extends LeftDownMenuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.tv_text, "field 'mText'");
  }

  @Override
  public void unbind(T target) {
    target.mText = null;
  }
}
