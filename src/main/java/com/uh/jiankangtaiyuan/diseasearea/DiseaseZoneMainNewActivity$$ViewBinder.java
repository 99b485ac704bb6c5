package com.uh.jiankangtaiyuan.diseasearea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

/**
 * Binds the four activity views by id. findRequiredView fails when an id is absent from the
 * layout.
 */
public class DiseaseZoneMainNewActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.diseasearea.DiseaseZoneMainNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name string is used only in error messages when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_new_pic, "field 'mZonePic'");
    target.mZonePic = (ImageView) finder.castView(view, R.id.activity_disease_zone_main_new_pic, "field 'mZonePic'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_new_listview, "field 'mMainListView'");
    target.mMainListView = (KJListView) finder.castView(view, R.id.activity_disease_zone_main_new_listview, "field 'mMainListView'");
    view = finder.findRequiredView(source, R.id.activity_diseasearea_zone_main_new_name, "field 'mTvZoneName'");
    target.mTvZoneName = (TextView) finder.castView(view, R.id.activity_diseasearea_zone_main_new_name, "field 'mTvZoneName'");
    view = finder.findRequiredView(source, R.id.activity_diseasearea_zone_main_new_hospital_dept, "field 'mHospitalDeptName'");
    target.mHospitalDeptName = (TextView) finder.castView(view, R.id.activity_diseasearea_zone_main_new_hospital_dept, "field 'mHospitalDeptName'");
  }

  /**
   * Clears the bound fields so that the views can be released after unbinding.
   */
  @Override public void unbind(T target) {
    target.mZonePic = null;
    target.mMainListView = null;
    target.mTvZoneName = null;
    target.mHospitalDeptName = null;
  }
}
