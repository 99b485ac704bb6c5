/*
 * Looks up the listview and no_message views of an InspectionReportActivity by id during bind and
 * stores them in its fields, with findRequiredView failing on a missing id; unbind nulls both
 * fields so the activity drops its view references.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class InspectionReportActivity$$ViewBinder<T extends InspectionReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.no_message, "field 'no_message'");
    target.no_message = finder.castView(view, R.id.no_message, "field 'no_message'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.no_message = null;
  }
}
