package com.uh.jiankangtaiyuan.home.booking;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds both views. findRequiredView throws if the layout lacks either id.
 */
public class SelectPatientActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.booking.SelectPatientActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.patient_listview, "field 'mPatientListview'");
    target.mPatientListview = finder.castView(view, R.id.patient_listview, "field 'mPatientListview'");
    view = finder.findRequiredView(source, R.id.no_patient, "field 'mNoPatient'");
    target.mNoPatient = finder.castView(view, R.id.no_patient, "field 'mNoPatient'");
  }

  /**
   * Drops the view references so the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.mPatientListview = null;
    target.mNoPatient = null;
  }
}
