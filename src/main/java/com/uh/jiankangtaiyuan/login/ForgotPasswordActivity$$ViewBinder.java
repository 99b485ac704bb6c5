package com.uh.jiankangtaiyuan.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class ForgotPasswordActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.login.ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = (Button) finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all six views; any code reading them after unbinding sees null.
    target.etPhone = null;
    target.etPasw = null;
    target.etRepasw = null;
    target.etCode = null;
    target.tvCode = null;
    target.btn = null;
  }
}
