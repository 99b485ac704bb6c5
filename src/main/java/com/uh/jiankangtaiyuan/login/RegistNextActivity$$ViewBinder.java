/*
 * Fills the second registration screen's area, name and ID-number fields from its layout by
 * resource id, failing on a missing id as findRequiredView does, and nulls all three in unbind.
 * etArea is cast to TextView, matching its declaration in RegistNextActivity, where the address
 * picker sets its text.
 */
package com.uh.jiankangtaiyuan.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class RegistNextActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.login.RegistNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_area, "field 'etArea'");
    target.etArea = (TextView) finder.castView(view, R.id.et_area, "field 'etArea'");
    view = finder.findRequiredView(source, R.id.et_user, "field 'etUser'");
    target.etUser = (EditText) finder.castView(view, R.id.et_user, "field 'etUser'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'etId'");
    target.etId = (EditText) finder.castView(view, R.id.et_id, "field 'etId'");
  }

  @Override public void unbind(T target) {
    target.etArea = null;
    target.etUser = null;
    target.etId = null;
  }
}
