package com.uh.jiankangtaiyuan.mycenter.commperson;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class UpdateCommPersonActivity20111126$$ViewBinder<T extends com.uh.jiankangtaiyuan.mycenter.commperson.UpdateCommPersonActivity20111126> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. castView fails when the view's
    // type does not match the field.
    view = finder.findRequiredView(source, R.id.activity_updatecommdoctor_20161126_name_tv, "field 'commPersonUsername'");
    target.commPersonUsername = finder.castView(view, R.id.activity_updatecommdoctor_20161126_name_tv, "field 'commPersonUsername'");
    view = finder.findRequiredView(source, R.id.activity_updatecommdoctor_20161126_sex_tv, "field 'commdoctorSex'");
    target.commdoctorSex = finder.castView(view, R.id.activity_updatecommdoctor_20161126_sex_tv, "field 'commdoctorSex'");
    view = finder.findRequiredView(source, R.id.activity_updatecommdoctor_20161126_type_tv, "field 'mCommdoctorType'");
    target.mCommdoctorType = finder.castView(view, R.id.activity_updatecommdoctor_20161126_type_tv, "field 'mCommdoctorType'");
    view = finder.findRequiredView(source, R.id.activity_updatecommdoctor_20161126_idcard_edit, "field 'commPersonId'");
    target.commPersonId = finder.castView(view, R.id.activity_updatecommdoctor_20161126_idcard_edit, "field 'commPersonId'");
    view = finder.findRequiredView(source, R.id.activity_updatecommdoctor_20161126_date_edit, "field 'commdoctorBirthdate'");
    target.commdoctorBirthdate = finder.castView(view, R.id.activity_updatecommdoctor_20161126_date_edit, "field 'commdoctorBirthdate'");
    view = finder.findRequiredView(source, R.id.activity_updatecommdoctor_20161126_phone_edit, "field 'commPersonPhone'");
    target.commPersonPhone = finder.castView(view, R.id.activity_updatecommdoctor_20161126_phone_edit, "field 'commPersonPhone'");
    view = finder.findRequiredView(source, R.id.activity_updatecommdoctor_20161126_switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.activity_updatecommdoctor_20161126_switchButton, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.activity_updatecommdoctor_20161126_addr_edit, "field 'commPersonArea'");
    target.commPersonArea = finder.castView(view, R.id.activity_updatecommdoctor_20161126_addr_edit, "field 'commPersonArea'");
    view = finder.findRequiredView(source, R.id.commdoctor_add, "field 'commdoctorAdd'");
    target.commdoctorAdd = finder.castView(view, R.id.commdoctor_add, "field 'commdoctorAdd'");
  }

  @Override
  public void unbind(T target) {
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
