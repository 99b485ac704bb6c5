/*
 * Fills an InspectionNotesActivity's tvWater TextView and its KJListView from the layout ids
 * tv_water and listview, and unbind clears both fields.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class InspectionNotesActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.hosptailservice.InspectionNotesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_water, "field 'tvWater'");
    target.tvWater = (TextView) finder.castView(view, R.id.tv_water, "field 'tvWater'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // The list is cast to the custom KJListView type, so the layout must declare that class under
    // this id.
    target.listview = (KJListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.tvWater = null;
    target.listview = null;
  }
}
