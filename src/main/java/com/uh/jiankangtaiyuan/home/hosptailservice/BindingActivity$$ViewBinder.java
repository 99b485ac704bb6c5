/*
 * Looks up BindingActivity's hospital-number and code inputs, its submit button and its two tip
 * texts by id, and assigns each to its field. Every lookup is required, so a layout lacking any of
 * the five ids stops binding with that field's description. unbind clears all five fields so the
 * activity no longer holds the views.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class BindingActivity$$ViewBinder<T extends BindingActivity>  implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.hospital_id, "field 'ethospitalId'");
		target.ethospitalId = (EditText) finder.castView(view, R.id.hospital_id, "field 'ethospitalId'");
		view = finder.findRequiredView(source, R.id.securitycode, "field 'etsecuritycode'");
		target.etsecuritycode = (EditText) finder.castView(view, R.id.securitycode, "field 'etsecuritycode'");
		view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
		target.loginBtn = (Button) finder.castView(view, R.id.login_btn, "field 'loginBtn'");
		view = finder.findRequiredView(source, R.id.tip1, "field 'tip1'");
		target.tip1 = (TextView) finder.castView(view, R.id.tip1, "field 'tip1'");
		view = finder.findRequiredView(source, R.id.tip2, "field 'tip2'");
		target.tip2 = (TextView) finder.castView(view, R.id.tip2, "field 'tip2'");
	}

	@Override public void unbind(T target) {
		target.ethospitalId = null;
		target.etsecuritycode = null;
		target.loginBtn = null;
		target.tip1 = null;
		target.tip2 = null;
	}
}
