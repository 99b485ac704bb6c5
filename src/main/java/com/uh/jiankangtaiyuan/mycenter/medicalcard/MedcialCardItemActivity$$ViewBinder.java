/*
 * Butter Knife view binder for the card detail screen. bind finds each required view in source by
 * its resource id, casts it to the field's declared type and assigns it straight into the
 * activity. unbind clears the same seven fields so the activity no longer holds them. The quoted
 * field names only appear in error messages when a lookup or cast fails.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

public class MedcialCardItemActivity$$ViewBinder<T extends MedcialCardItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so every one of these ids must exist in
    // the inflated layout before bind runs.
    view = (View) finder.findRequiredView(source, R.id.iv_sign, "field 'ivSign'");
    target.ivSign = (RoundedImageView) finder.castView(view, R.id.iv_sign, "field 'ivSign'");
    view = (View) finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = (TextView) finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = (TextView) finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = (View) finder.findRequiredView(source, R.id.layout_state, "field 'mLayoutState'");
    target.mLayoutState = (LinearLayout) finder.castView(view, R.id.layout_state, "field 'mLayoutState'");
  }

  @Override 
  public void unbind(T target) {
    // Clearing mirrors bind one-for-one, so a newly bound field needs a line in both methods.
    target.ivSign = null;
    target.tvHospital = null;
    target.tvName = null;
    target.tvNo = null;
    target.tvPhone = null;
    target.tvDate = null;
    target.mLayoutState = null;
  }
}
