/*
 * Populates HospitalTypeActivity's two bound view fields from the layout. bind finds each id,
 * fails if the view is missing, casts it to the field's type and stores it. unbind sets both
 * fields back to null.
 */
package com.uh.jiankangtaiyuan.home.booking.hospital;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class HospitalTypeActivity$$ViewBinder<T extends HospitalTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.main_menu_layout, "field 'main_menu_layout'");
    target.main_menu_layout = (RelativeLayout) finder.castView(view, R.id.main_menu_layout, "field 'main_menu_layout'");
    view = (View) finder.findRequiredView(source, R.id.act_hostype_area_tv, "field 'areaTv'");
    target.areaTv = (TextView) finder.castView(view, R.id.act_hostype_area_tv, "field 'areaTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set.
    target.main_menu_layout = null;
    target.areaTv = null;
  }
}
