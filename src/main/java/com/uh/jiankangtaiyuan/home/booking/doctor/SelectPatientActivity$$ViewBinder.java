package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the two views of SelectPatientActivity by id. findRequiredView throws when either id is
 * missing from the layout.
 */
public class SelectPatientActivity$$ViewBinder<T extends SelectPatientActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPatientListview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.patient_listview, "field 'mPatientListview'"), R.id.patient_listview, "field 'mPatientListview'");
        target.mNoPatient = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.no_patient, "field 'mNoPatient'"), R.id.no_patient, "field 'mNoPatient'");
    }

    @Override
    public void unbind(T target) {
        target.mPatientListview = null;
        target.mNoPatient = null;
    }
}
