/*
 * Looks up the list view and empty-state text view by id in the given source and stores them on
 * the target activity, failing if either is absent; unbind sets both fields back to null so the
 * activity no longer holds those views.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class HealthPromotionActivity$$ViewBinder<T extends HealthPromotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (KJListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.no_message, "field 'no_message'");
    target.no_message = (TextView) finder.castView(view, R.id.no_message, "field 'no_message'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.no_message = null;
  }
}
