/*
 * Binds the hospital-type screen's list view, watermark layout and watermark text to the
 * activity's fields by resource id. unbind clears those three fields again.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class MedicialCardHospitalTypeActivity$$ViewBinder<T extends MedicialCardHospitalTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not found in the
    // source. castView then casts the view to the field's type and reports the same description if
    // the type does not match.
    view = finder.findRequiredView(source, R.id.activity_medcial_card_hospital_type_listview, "field 'mListView'");
    target.mListView = (KJListView) finder.castView(view, R.id.activity_medcial_card_hospital_type_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.linear_water, "field 'mWaterLinear'");
    target.mWaterLinear = (LinearLayout) finder.castView(view, R.id.linear_water, "field 'mWaterLinear'");
    view = finder.findRequiredView(source, R.id.tv_water, "field 'mWaterTv'");
    target.mWaterTv = (TextView) finder.castView(view, R.id.tv_water, "field 'mWaterTv'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the three fields are null, so the activity must not touch these views until
    // bind runs again.
    target.mListView = null;
    target.mWaterLinear = null;
    target.mWaterTv = null;
  }
}
