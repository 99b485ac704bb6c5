package com.uh.jiankangtaiyuan.mycenter.commperson;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class AddCommPatientActivity20111126$$ViewBinder<T extends AddCommPatientActivity20111126> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout; the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.activity_addcommdoctor_20161126__relation, "field 'commdoctorRelationTv'");
    target.commdoctorRelationTv = finder.castView(view, R.id.activity_addcommdoctor_20161126__relation, "field 'commdoctorRelationTv'");
    view = finder.findRequiredView(source, R.id.activity_addcommdoctor_20161126_type_tv, "field 'commdoctorTypeTv'");
    target.commdoctorTypeTv = finder.castView(view, R.id.activity_addcommdoctor_20161126_type_tv, "field 'commdoctorTypeTv'");
    view = finder.findRequiredView(source, R.id.activity_addcommdoctor_20161126_sex_tv, "field 'addcommdoctorSexTv'");
    target.addcommdoctorSexTv = finder.castView(view, R.id.activity_addcommdoctor_20161126_sex_tv, "field 'addcommdoctorSexTv'");
    view = finder.findRequiredView(source, R.id.activity_addcommdoctor_20161126_date_edit, "field 'addcommdoctorBirthdateTv'");
    target.addcommdoctorBirthdateTv = finder.castView(view, R.id.activity_addcommdoctor_20161126_date_edit, "field 'addcommdoctorBirthdateTv'");
    view = finder.findRequiredView(source, R.id.activity_addcommdoctor_20161126_sex_layout, "field 'mSexLayout'");
    target.mSexLayout = finder.castView(view, R.id.activity_addcommdoctor_20161126_sex_layout, "field 'mSexLayout'");
    view = finder.findRequiredView(source, R.id.activity_addcommdoctor_20161126_sex_layout_line, "field 'mSexLayoutLine'");
    // The line views are declared as View, so no cast is needed.
    target.mSexLayoutLine = view;
    view = finder.findRequiredView(source, R.id.activity_addcommdoctor_20161126_date_layout, "field 'mDateLayout'");
    target.mDateLayout = finder.castView(view, R.id.activity_addcommdoctor_20161126_date_layout, "field 'mDateLayout'");
    view = finder.findRequiredView(source, R.id.activity_addcommdoctor_20161126_date_layout_line, "field 'mDateLayoutLine'");
    target.mDateLayoutLine = view;
    view = finder.findRequiredView(source, R.id.activity_addcommdoctor_20161126_relation_layout, "method 'selectRelation'");
    // The debouncing listener drops rapid repeat taps, so the relationship screen is not opened
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.selectRelation();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays set on the relation row.
   */
  @Override
  public void unbind(T target) {
    target.commdoctorRelationTv = null;
    target.commdoctorTypeTv = null;
    target.addcommdoctorSexTv = null;
    target.addcommdoctorBirthdateTv = null;
    target.mSexLayout = null;
    target.mSexLayoutLine = null;
    target.mDateLayout = null;
    target.mDateLayoutLine = null;
  }
}
