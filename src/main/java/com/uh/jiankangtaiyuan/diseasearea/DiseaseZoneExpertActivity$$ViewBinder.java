/*
 * Binds the expert list view to DiseaseZoneExpertActivity.mKJListView by id and clears that field
 * again in unbind; no click handlers are wired here.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class DiseaseZoneExpertActivity$$ViewBinder<T extends DiseaseZoneExpertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_disease_zone_expert_listview, "field 'mKJListView'");
    target.mKJListView = finder.castView(view, R.id.activity_disease_zone_expert_listview, "field 'mKJListView'");
  }

  @Override public void unbind(T target) {
    target.mKJListView = null;
  }
}
