/*
 * Connects FamilyDoctorNearbyActivity's four view fields to their layout views, and clears them
 * again. bind looks up each view by id and casts it to the field's type. unbind sets every field
 * back to null, so the activity no longer holds those views.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.uh.jiankangtaiyuan.R;

public class FamilyDoctorNearbyActivity$$ViewBinder<T extends FamilyDoctorNearbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so a layout change surfaces here.
    target.mSearchEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_et, "field 'mSearchEdit'"), R.id.search_et, "field 'mSearchEdit'");
    target.mTopLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_family_doctor_nearby_top_layout, "field 'mTopLayout'"), R.id.activity_family_doctor_nearby_top_layout, "field 'mTopLayout'");
    target.mActTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.base_title, "field 'mActTitle'"), R.id.base_title, "field 'mActTitle'");
    target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.act_family_doctor_nearby_map, "field 'mMapView'"), R.id.act_family_doctor_nearby_map, "field 'mMapView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing in unbind is what lets the views be released while the target object lives on.
    target.mSearchEdit = null;
    target.mTopLayout = null;
    target.mActTitle = null;
    target.mMapView = null;
  }
}
