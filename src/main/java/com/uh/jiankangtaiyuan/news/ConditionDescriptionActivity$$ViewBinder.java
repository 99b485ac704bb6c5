/*
 * Binds ConditionDescriptionActivity's required content view to its content field in bind and
 * clears that field again in unbind.
 */
package com.uh.jiankangtaiyuan.news;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class ConditionDescriptionActivity$$ViewBinder<T extends ConditionDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bind fails at this lookup if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
