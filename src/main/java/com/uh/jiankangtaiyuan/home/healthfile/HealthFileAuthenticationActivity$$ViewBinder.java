/*
 * Connects the authentication screen's layout to its activity. bind looks up the three input
 * fields and the submit button in the given source and assigns the fields, then routes submit
 * clicks to the activity's submit method. unbind clears the field references again.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class HealthFileAuthenticationActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.healthfile.HealthFileAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is missing, so each of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.activity_health_file_authentication_name_edit, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.activity_health_file_authentication_name_edit, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.activity_health_file_authentication_idcard_edit, "field 'mIdCardEt'");
    target.mIdCardEt = finder.castView(view, R.id.activity_health_file_authentication_idcard_edit, "field 'mIdCardEt'");
    view = finder.findRequiredView(source, R.id.activity_health_file_authentication_phone_edit, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.activity_health_file_authentication_phone_edit, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.activity_health_file_authentication_submit, "method 'submit'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.submit(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listener installed on the submit button stays attached to
    // that view.
    target.mNameEt = null;
    target.mIdCardEt = null;
    target.mPhoneEt = null;
  }
}
