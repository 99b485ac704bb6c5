/*
 * Attaches twelve views from a layout to the fields of a HospitalServiceActivity: eight TextViews
 * for the patient details and four ImageViews used as badges. bind runs each field through
 * findRequiredView and then castView, using the view id and a label naming the field. unbind sets
 * the same twelve fields back to null. bind has to run before the activity touches any of these
 * fields.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class HospitalServiceActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.hosptailservice.HospitalServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required, so a layout without one of these ids cannot be bound. The label
   * string passed with each id names the field it fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (TextView) finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = (TextView) finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.id, "field 'id'");
    target.id = (TextView) finder.castView(view, R.id.id, "field 'id'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
    target.hospital = (TextView) finder.castView(view, R.id.hospital, "field 'hospital'");
    view = finder.findRequiredView(source, R.id.department, "field 'department'");
    target.department = (TextView) finder.castView(view, R.id.department, "field 'department'");
    view = finder.findRequiredView(source, R.id.chuangid, "field 'chuangid'");
    target.chuangid = (TextView) finder.castView(view, R.id.chuangid, "field 'chuangid'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.iv8, "field 'iv8'");
    target.iv8 = (ImageView) finder.castView(view, R.id.iv8, "field 'iv8'");
    view = finder.findRequiredView(source, R.id.iv_new, "field 'iv_new'");
    target.iv_new = (ImageView) finder.castView(view, R.id.iv_new, "field 'iv_new'");
    // The field name (ivNew9) differs from the resource id (iv_new9); the label follows the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.iv_new9, "field 'ivNew9'");
    target.ivNew9 = (ImageView) finder.castView(view, R.id.iv_new9, "field 'ivNew9'");
    view = finder.findRequiredView(source, R.id.iv_new10, "field 'ivNew10'");
    target.ivNew10 = (ImageView) finder.castView(view, R.id.iv_new10, "field 'ivNew10'");
  }

  /**
   * Clears exactly the twelve fields set in bind, so after unbinding the activity holds no
   * references to the views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.sex = null;
    target.age = null;
    target.id = null;
    target.hospital = null;
    target.department = null;
    target.chuangid = null;
    target.time = null;
    target.iv8 = null;
    target.iv_new = null;
    target.ivNew9 = null;
    target.ivNew10 = null;
  }
}
