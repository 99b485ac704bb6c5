package com.uh.jiankangtaiyuan.mycenter.commperson;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the nine annotated views of UpdateCommPersonActivity by id. findRequiredView fails with
 * the quoted field name when the layout lacks one of these ids, so every id must exist in
 * activity_updatecommperson. The field names in the quotes must match the activity's fields.
 */
public class UpdateCommPersonActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.mycenter.commperson.UpdateCommPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addcommdoctor_username, "field 'commPersonUsername'");
    target.commPersonUsername = finder.castView(view, R.id.addcommdoctor_username, "field 'commPersonUsername'");
    view = finder.findRequiredView(source, R.id.addcommdoctor_sex, "field 'commdoctorSex'");
    target.commdoctorSex = finder.castView(view, R.id.addcommdoctor_sex, "field 'commdoctorSex'");
    view = finder.findRequiredView(source, R.id.commdoctor_type, "field 'mCommdoctorType'");
    target.mCommdoctorType = finder.castView(view, R.id.commdoctor_type, "field 'mCommdoctorType'");
    view = finder.findRequiredView(source, R.id.addcommdoctor_id, "field 'commPersonId'");
    target.commPersonId = finder.castView(view, R.id.addcommdoctor_id, "field 'commPersonId'");
    view = finder.findRequiredView(source, R.id.addcommdoctor_birthdate, "field 'commdoctorBirthdate'");
    target.commdoctorBirthdate = finder.castView(view, R.id.addcommdoctor_birthdate, "field 'commdoctorBirthdate'");
    view = finder.findRequiredView(source, R.id.addcommdoctor_phone, "field 'commPersonPhone'");
    target.commPersonPhone = finder.castView(view, R.id.addcommdoctor_phone, "field 'commPersonPhone'");
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.addcommdoctor_area, "field 'commPersonArea'");
    target.commPersonArea = finder.castView(view, R.id.addcommdoctor_area, "field 'commPersonArea'");
    view = finder.findRequiredView(source, R.id.commdoctor_add, "field 'commdoctorAdd'");
    target.commdoctorAdd = finder.castView(view, R.id.commdoctor_add, "field 'commdoctorAdd'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound view so the activity keeps no view references after unbind. Any field
    // added to bind must also be nulled here.
    target.commPersonUsername = null;
    target.commdoctorSex = null;
    target.mCommdoctorType = null;
    target.commPersonId = null;
    target.commdoctorBirthdate = null;
    target.commPersonPhone = null;
    target.switchButton = null;
    target.commPersonArea = null;
    target.commdoctorAdd = null;
  }
}
