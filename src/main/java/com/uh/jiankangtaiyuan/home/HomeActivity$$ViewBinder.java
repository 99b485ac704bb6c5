/*
 * ButterKnife view binder for HomeActivity: bind looks up the required R.id.myself view in the
 * given source and stores it in the target's myself field, and unbind sets that field back to
 * null.
 */
package com.uh.jiankangtaiyuan.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myself, "field 'myself'");
    target.myself = finder.castView(view, R.id.myself, "field 'myself'");
  }

  @Override public void unbind(T target) {
    target.myself = null;
  }
}
