/*
 * Fills the registration screen's seven widget fields from its layout and clears them again. bind
 * looks up each id with the Finder's findRequiredView, which in ButterKnife fails with the quoted
 * field description when the layout lacks that id, then casts the view to the field's declared
 * type. unbind sets the same seven fields to null so the activity stops holding its views.
 */
package com.uh.jiankangtaiyuan.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class RegistActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.login.RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the views are searched in; each view is cast right after lookup, so a
   * layout widget of another type fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pasw, "field 'etPasw'");
    target.etPasw = (EditText) finder.castView(view, R.id.et_pasw, "field 'etPasw'");
    view = finder.findRequiredView(source, R.id.et_repasw, "field 'etRepasw'");
    target.etRepasw = (EditText) finder.castView(view, R.id.et_repasw, "field 'etRepasw'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tvOption'");
    target.tvOption = (TextView) finder.castView(view, R.id.tv_option, "field 'tvOption'");
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPasw = null;
    target.etRepasw = null;
    target.etCode = null;
    target.tvCode = null;
    target.checkbox = null;
    target.tvOption = null;
  }
}
