/*
 * Binds the detail page's five views onto the target activity's fields and clears them again. bind
 * looks up each view by id in the source, casts it to the field's type and stores it. unbind sets
 * the same fields to null, so it belongs after bind, and the fields must not be used afterwards.
 */
package com.uh.jiankangtaiyuan.service;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class TsksJbzqActivityDetailActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.service.TsksJbzqActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails here, before any
   * field is used; the quoted field name is given with the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_service_tsks_jbzq_activity_detail_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.activity_service_tsks_jbzq_activity_detail_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.activity_service_tsks_jbzq_activity_detail_hospital_dept_name, "field 'mHospitalDeptName'");
    target.mHospitalDeptName = finder.castView(view, R.id.activity_service_tsks_jbzq_activity_detail_hospital_dept_name, "field 'mHospitalDeptName'");
    view = finder.findRequiredView(source, R.id.activity_service_tsks_jbzq_activity_detail_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.activity_service_tsks_jbzq_activity_detail_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.activity_service_tsks_jbzq_activity_detail_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.activity_service_tsks_jbzq_activity_detail_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.activity_service_tsks_jbzq_activity_detail_pic, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.activity_service_tsks_jbzq_activity_detail_pic, "field 'mGridView'");
  }

  /**
   * Nulls exactly the fields that bind assigned, dropping the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mHospitalDeptName = null;
    target.mTime = null;
    target.mContent = null;
    target.mGridView = null;
  }
}
